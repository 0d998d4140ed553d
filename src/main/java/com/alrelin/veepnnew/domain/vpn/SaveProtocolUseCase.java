/*
 * Stores a selected protocol string in the session repository and reports success with an
 * EmptyResponse. The Request carries the value, and its constructor rejects null, so this path
 * never passes null to setProtocol. The stored value is what GetProtocolUseCase reads first
 * through getProtocol on a SessionRepository.
 */
package com.alrelin.veepnnew.domain.vpn;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.core.repository.SessionRepository;
import com.alrelin.veepnnew.core.result.EmptyResponse;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;

public final class SaveProtocolUseCase extends UseCase<SaveProtocolUseCase.Request, EmptyResponse> {

    private final SessionRepository vpnConfigGateway;


    @Override
    protected Object run(SaveProtocolUseCase.Request request, Continuation<? super ResponseBase<EmptyResponse>> continuation) {
        // The protocol string is passed to setProtocol unchanged. No check on its content happens
        // here.
        this.vpnConfigGateway.setProtocol(request.getSelectedProtocol());
        // Each successful run returns a new EmptyResponse. If setProtocol throws, the exception
        // leaves run before this point.
        return this.wrapValue(new EmptyResponse());
    }

    public SaveProtocolUseCase(SessionRepository vpnConfigGateway) {
        super();
        Intrinsics.checkParameterIsNotNull(vpnConfigGateway, "vpnConfigGateway");
        this.vpnConfigGateway = vpnConfigGateway;
    }

    /**
     * An immutable value holder for the chosen protocol. Equality and hashing depend only on that
     * string.
     */
    public static final class Request implements UseCase.Request {

        private final String selectedProtocol;

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if ((o instanceof SaveProtocolUseCase.Request)) {
                    SaveProtocolUseCase.Request request = (SaveProtocolUseCase.Request) o;
                    // The comparison is by exact string content and is case-sensitive, so "A" and
                    // "a" are different requests.
                    if (Intrinsics.areEqual(this.selectedProtocol, request.selectedProtocol)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final String getSelectedProtocol() {
            return this.selectedProtocol;
        }

        @Override
        public final int hashCode() {
            String value = this.selectedProtocol;
            // The null branch cannot be reached through the constructor, which rejects null.
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "Request(selectedProtocol=" + this.selectedProtocol + ")";
        }

        public Request(String selectedProtocol) {
            super();
            // A null protocol fails here, before any use case runs.
            Intrinsics.checkParameterIsNotNull(selectedProtocol, "selectedProtocol");
            this.selectedProtocol = selectedProtocol;
        }
    }
}
