/*
 * Requests a password reset for an email. The address is first checked locally by
 * CredentialValidator, and only an address with no errors reaches the account gateway's
 * forgotPassword. Either the local errors or the gateway's errors come back through wrapList, and
 * success yields an empty response.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.model.ApiError

class ForgotPasswordInteractor(
        private val errorDispatcher: ServerListCallback,
        private val accountGateway: AccountRepository
) : UseCase<ForgotPasswordInteractor.Request, EmptyResponse>() {

    private val validator = CredentialValidator()

    private fun validationErrors(email: String): List<ApiError> = validator.emailErrors(email)

    override suspend fun run(request: Request): ResponseBase<EmptyResponse> {
        val validationErrors = validationErrors(request.email)
        // An invalid email returns before any network call, so the gateway never sees it.
        if (validationErrors.isNotEmpty()) {
            return wrapList(validationErrors)
        }

        return when (val result = accountGateway.forgotPassword(request.email)) {
            is SuccessResult -> wrapValue(EmptyResponse())
            is ErrorResult -> wrapList(result.errors)
        }
    }

    data class Request(val email: String) : UseCase.Request
}
