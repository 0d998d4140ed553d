/*
 * Signs a user in by first checking the email and password against the login rules of a
 * CredentialValidator, then calling signIn on the account repository. On success it stores the
 * returned user and both tokens, then runs UpdateNotificationTokenInteractor and waits for it
 * before answering with an empty response. On failure it passes the repository's errors back as a
 * list. The session is stored first, so the notification step, which is built on the same
 * repositories, runs after the new user and tokens are set.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.model.ApiError
import com.alrelin.veepnnew.model.DefaultAccount

class SignInInteractor(
    private val errorDispatcher: ServerListCallback,
    private val accountGateway: AccountRepository,
    private val tokenGateway: TitleRepository,
    private val deviceInfoGateway: SettingsRepository
) : UseCase<SignInInteractor.Request, EmptyResponse>() {

    /**
     * One validator per interactor instance, shared by every run call on it.
     */
    private val validator = CredentialValidator()

    data class Request(val email: String, val password: String) : UseCase.Request

    override suspend fun run(request: Request): ResponseBase<EmptyResponse> {
        // Any validation failure returns at once, so signIn is never called with input the
        // validator rejects.
        val validationFailures = validate(request.email, request.password)
        if (validationFailures.isNotEmpty()) {
            return wrapList(validationFailures)
        }
        // The when is used as an expression with no else branch, so SuccessResult and ErrorResult
        // cover every result signIn can give.
        return when (val outcome = accountGateway.signIn(request.email, request.password)) {
            is SuccessResult -> {
                storeSession(outcome.data)
                // Awaited, so the caller only gets the sign-in response after the token update
                // finishes; the value it returns is not looked at here.
                sendNotificationToken()
                wrapValue(EmptyResponse())
            }
            is ErrorResult -> wrapList(outcome.errors)
        }
    }

    private fun validate(email: String, password: String): List<ApiError> =
        validator.loginErrors(email, password)

    /**
     * Sets the current user, then the access token, then the refresh token, all taken from the
     * same DefaultAccount.
     */
    private fun storeSession(account: DefaultAccount) {
        accountGateway.setCurrentUser(account.user)
        tokenGateway.setAccessToken(account.accessToken)
        tokenGateway.setRefreshToken(account.refreshToken)
    }

    /**
     * A new UpdateNotificationTokenInteractor is built on each call from this interactor's own
     * four dependencies and given an EmptyRequest.
     */
    private suspend fun sendNotificationToken() {
        UpdateNotificationTokenInteractor(
            errorDispatcher,
            tokenGateway,
            accountGateway,
            deviceInfoGateway
        ).execute(EmptyRequest()).await()
    }
}
