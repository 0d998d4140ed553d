/*
 * Sealed base of SuccessResult and ErrorResult. The public marker constructor lets subclasses call
 * super(null).
 */
package com.alrelin.veepnnew.core.repository;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class Result<R> permits SuccessResult, ErrorResult {
    private Result() {
    }

    public Result(DefaultConstructorMarker marker) {
        this();
    }
}
