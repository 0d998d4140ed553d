package com.alrelin.veepnnew.data.repository;

/**
 * Repository result class.
 * Response wrapper for successful request through network made on a repository
 */
public final class SuccessResult<R> extends ApiResult<R> {
    private final R data;

    /**
     * data is stored as passed; nothing here rejects null.
     */
    public SuccessResult(R data) {
        super();
        this.data = data;
    }

    public final R getData() {
        return data;
    }
}
