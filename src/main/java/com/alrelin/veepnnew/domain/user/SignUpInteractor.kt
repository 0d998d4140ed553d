/*
 * Registers a new account. It checks the email and password against the CredentialValidator's
 * registration rules, then calls signUp on the account repository. A success yields a
 * TrialAccount, whose user and tokens are stored before UpdateNotificationTokenInteractor is run
 * and awaited. Repository errors come back as a list. Apart from the validation rules, the signUp
 * call and the account type, the flow is step for step the same as signing in.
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
import com.alrelin.veepnnew.model.TrialAccount

class SignUpInteractor(
    private val errorDispatcher: ServerListCallback,
    private val accountGateway: AccountRepository,
    private val tokenGateway: TitleRepository,
    private val deviceInfoGateway: SettingsRepository
) : UseCase<SignUpInteractor.Request, EmptyResponse>() {

    /**
     * Created with the interactor and reused for every run call on it.
     */
    private val validator = CredentialValidator()

    data class Request(val email: String, val password: String) : UseCase.Request

    override suspend fun run(request: Request): ResponseBase<EmptyResponse> {
        // Applies registration rules, not login rules. Any failure returns before signUp is
        // called.
        val validationFailures = validate(request.email, request.password)
        if (validationFailures.isNotEmpty()) {
            return wrapList(validationFailures)
        }
        // An exhaustive when over SuccessResult and ErrorResult with no else branch, so no third
        // kind of outcome is handled.
        return when (val outcome = accountGateway.signUp(request.email, request.password)) {
            is SuccessResult -> {
                storeSession(outcome.data)
                // Awaited, so registration only answers once the token update is done; its
                // returned value is not used.
                sendNotificationToken()
                wrapValue(EmptyResponse())
            }
            is ErrorResult -> wrapList(outcome.errors)
        }
    }

    private fun validate(email: String, password: String): List<ApiError> =
        validator.registrationErrors(email, password)

    /**
     * Takes a TrialAccount, not a DefaultAccount, and writes the user first, then the access
     * token, then the refresh token.
     */
    private fun storeSession(account: TrialAccount) {
        accountGateway.setCurrentUser(account.user)
        tokenGateway.setAccessToken(account.accessToken)
        tokenGateway.setRefreshToken(account.refreshToken)
    }

    /**
     * Builds a fresh UpdateNotificationTokenInteractor from this class's four dependencies on
     * every call.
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
