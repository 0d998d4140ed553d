/*
 * Success branch of Result holding data. Unlike ErrorResult, it accepts null data.
 */
package com.alrelin.veepnnew.core.repository;

public final class SuccessResult<R> extends Result<R> {
    private final R data;

    public SuccessResult(R data) {
        super(null);
        this.data = data;
    }

    public final R getData() {
        return this.data;
    }
}
