/*
 * Failure branch of Result, carrying a list of API errors. The constructor rejects a null list, so
 * getErrors never returns null.
 */
package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.ApiError;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ErrorResult<R> extends Result<R> {
    private final List<ApiError> errors;

    public ErrorResult(List<ApiError> errors) {
        super(null);
        Intrinsics.checkParameterIsNotNull(errors, "errors");
        this.errors = errors;
    }

    public final List<ApiError> getErrors() {
        return this.errors;
    }
}
