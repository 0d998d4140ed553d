/*
 * Returns the account gateway's current user, with the source chosen at construction deciding
 * whether a refresh runs first: NETWORK waits for it, CACHE_WITH_BACKGROUND_REFRESH starts it
 * without waiting, and CACHE skips it. The refresh stores a fetched user back in the gateway or
 * passes errors to errorDispatcher.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.repository.handle
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.core.result.UseCaseAuthorized
import com.alrelin.veepnnew.model.User
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetUserInteractor(
        private val source: UserSource,
        errorDispatcher: ServerListCallback,
        private val accountGateway: AccountRepository,
        tokenGateway: TitleRepository
) : UseCaseAuthorized<EmptyRequest, GetUserInteractor.Response>(tokenGateway, errorDispatcher) {

    data class Response(val user: User?) : UseCase.Response

    enum class UserSource {
        NETWORK,
        CACHE,
        CACHE_WITH_BACKGROUND_REFRESH
    }

    override suspend fun onAuthorized(request: EmptyRequest, token: String): ResponseBase<Response> {
        if (source == UserSource.NETWORK) {
            // join makes the following getCurrentUser read the user stored by a successful fetch;
            // after a failed fetch it reads the earlier value.
            refreshUserInfo(token).join()
        } else if (source == UserSource.CACHE_WITH_BACKGROUND_REFRESH) {
            // starts the refresh without waiting for it
            refreshUserInfo(token)
        }

        // Under the other sources this may still be the earlier user, or null, which Response
        // allows.
        val user = accountGateway.getCurrentUser()
        return wrapValue(Response(user))
    }

    private suspend fun refreshUserInfo(token: String) = GlobalScope.launch {
        val userResult = accountGateway.fetchUser(token)
        userResult.handle(
                { response ->
                    accountGateway.setCurrentUser(response.user)
                },
                {
                    errorDispatcher.dispatch(it)
                }
        )
    }
}
