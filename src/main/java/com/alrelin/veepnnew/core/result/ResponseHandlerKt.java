package com.alrelin.veepnnew.core.result;

import com.alrelin.veepnnew.model.ApiError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResponseHandlerKt {
    // Each set bit in the mask replaces the matching callback with its default, null
    public static void handle$default(ResponseBase responseBase, Function1 function1, Function1 function12, int i, Object obj) {
        // Bit 1 covers onSuccess and bit 2 covers onError. For example, mask 3 drops both, which
        // makes the call a no-op.
        if ((i & 1) != 0) {
            function1 = null;
        }
        if ((i & 2) != 0) {
            function12 = null;
        }
        handle(responseBase, function1, function12);
    }

    /**
     * Dispatches by subtype: a success calls onSuccess and an error calls onError. A null
     * callback, or any other subclass, is silently ignored.
     */
    public static final <R extends UseCase.Response> void handle(ResponseBase<R> receiver$0, Function1<? super R, Unit> onSuccess, Function1<? super List<ApiError>, Unit> onError) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        if (receiver$0 instanceof ResponseSuccess) {
            if (onSuccess != null) {
                onSuccess.invoke((R) ((ResponseSuccess) receiver$0).getResponse());
            }
        } else if ((receiver$0 instanceof ResponseError) && onError != null) {
            onError.invoke(((ResponseError<R>) receiver$0).getErrors());
        }
    }
}
