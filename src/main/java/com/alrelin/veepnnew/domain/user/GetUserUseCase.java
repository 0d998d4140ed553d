/*
 * Returns the account repository's current user wrapped in a Response. run ignores its request and
 * asks getCurrentUser on each call, so the result reflects whatever the repository holds at that
 * moment. wrapValue, inherited from UseCase, builds the returned result. The constructor checks
 * three collaborators for null.
 */
package com.alrelin.veepnnew.domain.user;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.connection.ServerListCallback;
import com.alrelin.veepnnew.model.User;
import com.alrelin.veepnnew.core.repository.AccountRepository;
import com.alrelin.veepnnew.core.repository.TitleRepository;
import com.alrelin.veepnnew.core.result.EmptyRequest;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;

public final class GetUserUseCase extends UseCase<EmptyRequest, GetUserUseCase.Response> {
    private final AccountRepository accountGateway;

    @Override
    protected Object run(EmptyRequest request, Continuation<? super ResponseBase<GetUserUseCase.Response>> $completion) {
        // The user is passed on without a null check, because Response accepts a null user.
        User user = this.accountGateway.getCurrentUser();
        return wrapValue(new GetUserUseCase.Response(user));
    }

    public GetUserUseCase(ServerListCallback errorDispatcher, AccountRepository accountGateway, TitleRepository tokenGateway) {
        super();
        Intrinsics.checkParameterIsNotNull(errorDispatcher, "errorDispatcher");
        Intrinsics.checkParameterIsNotNull(accountGateway, "accountGateway");
        Intrinsics.checkParameterIsNotNull(tokenGateway, "tokenGateway");
        this.accountGateway = accountGateway;
    }

    /**
     * A value holder whose equality depends only on the user. Two instances match when their users
     * are equal by User.equals, or when both are null.
     */
    public static final class Response implements UseCase.Response {

        private final User user;

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if ((o instanceof GetUserUseCase.Response)) {
                    GetUserUseCase.Response response = (GetUserUseCase.Response) o;
                    if (Intrinsics.areEqual(this.user, response.user)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final User getUser() {
            return this.user;
        }

        @Override
        public final int hashCode() {
            User user = this.user;
            // A null user hashes to 0. This keeps hashCode consistent with equals treating two
            // null users as equal.
            return user != null ? user.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "Response(user=" + this.user + ")";
        }

        /**
         * There is no null check here, unlike the other Response classes in this package, so
         * callers of getUser must handle null.
         */
        public Response(User user) {
            this.user = user;
        }
    }
}
