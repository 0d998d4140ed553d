/*
 * Sealed base of ResponseSuccess and ResponseError, typed by the use case response. Subclasses
 * call the marker constructor with null.
 */
package com.alrelin.veepnnew.core.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class ResponseBase<R extends UseCase.Response> permits ResponseSuccess, ResponseError {
    private ResponseBase() {
    }

    public ResponseBase(DefaultConstructorMarker marker) {
        this();
    }
}
