/*
 * Success branch of ResponseBase wrapping a non-null response. It is equal to another
 * ResponseSuccess when the wrapped responses are equal, and it hashes to the response's hash.
 */
package com.alrelin.veepnnew.core.result;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseSuccess<R extends UseCase.Response> extends ResponseBase<R> {
    private final R response;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ResponseSuccess) {
                ResponseSuccess it = (ResponseSuccess) other;
                // Equality delegates to the wrapped response's equals, so response types without
                // their own equals compare by identity.
                if (Intrinsics.areEqual(this.response, it.response)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        R response = this.response;
        if (response != null) {
            return response.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ResponseSuccess(response=" + this.response + ")";
    }

    public ResponseSuccess(R response) {
        super(null);
        // Rejects null, so getResponse never returns null.
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.response = response;
    }

    public final R getResponse() {
        return this.response;
    }
}
