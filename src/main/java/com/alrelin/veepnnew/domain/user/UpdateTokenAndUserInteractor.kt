/*
 * Swaps the stored refresh token for new tokens and, on success, sets the user returned with them
 * as the current account user. On an ErrorResult it may pass the errors to errorDispatcher and
 * logs them, then returns them. The dependencies come from Koin rather than the constructor.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.ErrorCode
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.model.ApiError
import com.alrelin.veepnnew.core.KeyValueSink
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateTokenAndUserInteractor : UseCase<EmptyRequest, EmptyResponse>(), KoinComponent {

    /**
     * Each inject() delegate resolves on first access, so Koin must be started before run is
     * called.
     */
    private val errorDispatcher: ServerListCallback by inject()
    private val tokenGateway: TitleRepository by inject()
    private val accountGateway: AccountRepository by inject()
    private val logger: KeyValueSink by inject()

    override suspend fun run(request: EmptyRequest): ResponseBase<EmptyResponse> {
        val token = tokenGateway.refreshToken
        // When there is no refresh token, nothing is called and the method returns an empty
        // response, so only the log records that case.
        return if (token != null) {
            val result = tokenGateway.refreshTokens(token)

            when (result) {
                is SuccessResult -> {
                    accountGateway.setCurrentUser(result.data.user)
                    wrapValue(EmptyResponse())
                }
                is ErrorResult -> {
                    dispatchErrors(result.errors)
                    logger.put(name, "Refresh token error - ${result.errors}")
                    wrapList(result.errors)
                }
            }
        } else {
            logger.put(name, "Authorization token is null")
            wrapValue(EmptyResponse())
        }
    }

    // Forwards the errors only when one of them carries the auth error status.
    private fun dispatchErrors(errors: List<ApiError>) {
        val anyServerError = errors.firstOrNull { it.status == ErrorCode.authErrorStatus }
        if (anyServerError != null) {
            // The whole list is forwarded, not just the matching entry. For [auth error, other
            // error] both go to dispatch.
            errorDispatcher.dispatch(errors)
        }
    }
}
