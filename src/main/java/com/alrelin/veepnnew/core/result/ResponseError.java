/*
 * Failure branch of ResponseBase holding a non-null list of API errors, with value equality. Two
 * instances are equal when their lists are equal, and the hash is the list's hash.
 */
package com.alrelin.veepnnew.core.result;

import com.alrelin.veepnnew.model.ApiError;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResponseError<R extends UseCase.Response> extends ResponseBase<R> {
    private final List<ApiError> errors;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ResponseError) {
                ResponseError it = (ResponseError) other;
                // areEqual handles nulls and otherwise uses List.equals, so lists with the same
                // elements in the same order match.
                if (Intrinsics.areEqual(this.errors, it.errors)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ApiError> list = this.errors;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ResponseError(errors=" + this.errors + ")";
    }

    public ResponseError(List<ApiError> errors) {
        super(null);
        // Throws on a null list, so getErrors never returns null.
        Intrinsics.checkParameterIsNotNull(errors, "errors");
        this.errors = errors;
    }

    public final List<ApiError> getErrors() {
        return this.errors;
    }
}
