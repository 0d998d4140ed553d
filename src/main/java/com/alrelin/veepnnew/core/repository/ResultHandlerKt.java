/*
 * Dispatches a Result to one of two optional callbacks. onSuccess gets the data of a
 * SuccessResult, and onError gets the error list of an ErrorResult.
 */
package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.ApiError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResultHandlerKt {
    public static final <T> void handle(Result<T> result, Function1<? super T, Unit> onSuccess, Function1<? super List<ApiError>, Unit> onError) {
        Intrinsics.checkParameterIsNotNull(result, "receiver$0");
        // A null callback is skipped, so a caller can handle only one branch and ignore the other.
        if (result instanceof SuccessResult) {
            if (onSuccess != null) {
                onSuccess.invoke((T) ((SuccessResult) result).getData());
            }
        } else if ((result instanceof ErrorResult) && onError != null) {
            onError.invoke(((ErrorResult<T>) result).getErrors());
        }
    }
}
