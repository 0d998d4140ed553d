/*
 * Tells the backend that this device is alive, using the token that UseCaseAuthorized hands to
 * onAuthorized. The request carries no data, and the outcome is reduced to an empty value or the
 * repository's error list.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCaseAuthorized

/**
 * The backend's answer is discarded; callers only learn whether the repository call succeeded.
 */
class UpdateDeviceAliveInteractor(
    errorDispatcher: ServerListCallback,
    tokenGateway: TitleRepository,
    private val accountGateway: AccountRepository
) : UseCaseAuthorized<EmptyRequest, EmptyResponse>(tokenGateway, errorDispatcher) {

    override suspend fun onAuthorized(request: EmptyRequest, token: String): ResponseBase<EmptyResponse> {
        val result = accountGateway.sendDeviceAlive(token)

        // The when has no else branch, so the result type must allow only these two cases. Errors
        // are passed on unchanged through wrapList.
        return when (result) {
            is SuccessResult -> wrapValue(EmptyResponse())
            is ErrorResult -> wrapList(result.errors)
        }
    }
}
