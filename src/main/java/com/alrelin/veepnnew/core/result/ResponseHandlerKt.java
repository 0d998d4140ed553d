/*
 * Dispatches a ResponseBase to optional success or error callbacks. handle$default fills in any
 * omitted callback with null, so only the supplied one can fire.
 */
package com.alrelin.veepnnew.core.result;

import com.alrelin.veepnnew.model.ApiError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResponseHandlerKt {
    // Each set bit in the mask replaces the matching callback with its default, null
    public static void handle$default(ResponseBase response, Function1 onSuccess, Function1 onError, int mask, Object marker) {
        // Bit 1 stands for onSuccess and bit 2 for onError. For example, mask 1 drops onSuccess
        // and passes only onError through.
        if ((mask & 1) != 0) {
            onSuccess = null;
        }
        if ((mask & 2) != 0) {
            onError = null;
        }
        // The marker argument is not used.
        handle(response, onSuccess, onError);
    }

    public static final <R extends UseCase.Response> void handle(ResponseBase<R> response, Function1<? super R, Unit> onSuccess, Function1<? super List<ApiError>, Unit> onError) {
        Intrinsics.checkParameterIsNotNull(response, "receiver$0");
        // If the callback for the matched branch is null, nothing is invoked.
        if (response instanceof ResponseSuccess) {
            if (onSuccess != null) {
                onSuccess.invoke((R) ((ResponseSuccess) response).getResponse());
            }
        } else if ((response instanceof ResponseError) && onError != null) {
            onError.invoke(((ResponseError<R>) response).getErrors());
        }
    }
}
