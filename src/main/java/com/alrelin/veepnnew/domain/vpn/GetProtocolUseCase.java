/*
 * Decides which protocol name to report. The value stored in the session repository comes first;
 * otherwise the protocol from the current user's default settings is used. Response rejects null,
 * so each branch builds one only after it finds a non-null value. When neither source has a value,
 * the result comes from wrapList(null) instead of a Response.
 */
package com.alrelin.veepnnew.domain.vpn;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.model.DefaultSettings;
import com.alrelin.veepnnew.model.User;
import com.alrelin.veepnnew.core.repository.AccountRepository;
import com.alrelin.veepnnew.core.repository.SessionRepository;
import com.alrelin.veepnnew.core.result.EmptyRequest;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;

public final class GetProtocolUseCase extends UseCase<EmptyRequest, GetProtocolUseCase.Response> {

    private final AccountRepository accountGateway;
    private final SessionRepository vpnConfigGateway;

    @Override
    protected Object run(EmptyRequest request, Continuation<? super ResponseBase<GetProtocolUseCase.Response>> continuation) {
        // The stored value takes priority. If the repository holds "P", the user's defaults are
        // never read.
        String protocol = this.vpnConfigGateway.getProtocol();
        if (protocol != null) {
            return this.wrapValue(new GetProtocolUseCase.Response(protocol));
        }
        // fall back to the protocol from the user's defaults
        User user = this.accountGateway.getCurrentUser();
        DefaultSettings defaults;
        // A missing user, missing defaults or missing protocol all collapse to null here. Example:
        // the user exists but getDefault() returns null, so defaultProtocol is null.
        String defaultProtocol = user != null && (defaults = user.getDefault()) != null ? defaults.getProtocol() : null;
        // Example: the stored value is null and the default protocol is "Q", so this returns
        // Response("Q"). If both are null, it returns wrapList(null).
        return defaultProtocol != null ? this.wrapValue(new GetProtocolUseCase.Response(defaultProtocol)) : wrapList(null);
    }

    public GetProtocolUseCase(AccountRepository accountGateway, SessionRepository vpnConfigGateway) {
        super();
        Intrinsics.checkParameterIsNotNull(accountGateway, "accountGateway");
        Intrinsics.checkParameterIsNotNull(vpnConfigGateway, "vpnConfigGateway");
        this.accountGateway = accountGateway;
        this.vpnConfigGateway = vpnConfigGateway;
    }

    /**
     * A value holder that compares and hashes by its protocol string.
     */
    public static final class Response implements UseCase.Response {

        private final String protocol;

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if ((o instanceof GetProtocolUseCase.Response)) {
                    GetProtocolUseCase.Response response = (GetProtocolUseCase.Response) o;
                    if (Intrinsics.areEqual(this.protocol, response.protocol)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final String getProtocol() {
            return this.protocol;
        }

        @Override
        public final int hashCode() {
            String value = this.protocol;
            // The 0 case cannot be reached through the constructor, which rejects null.
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "Response(protocol=" + this.protocol + ")";
        }

        public Response(String protocol) {
            super();
            // Because this rejects null, run checks both sources before it builds a Response.
            Intrinsics.checkParameterIsNotNull(protocol, "protocol");
            this.protocol = protocol;
        }
    }
}
