package com.alrelin.veepnnew.core.result

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.AppConfig
import com.alrelin.veepnnew.core.ErrorCode
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.data.dispatcher.TokenValidator
import com.alrelin.veepnnew.model.ApiError
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class UseCaseAuthorized<Q : UseCase.Request, R : UseCase.Response>(
    protected val tokenGateway: TitleRepository,
    protected val errorDispatcher: ServerListCallback
) : UseCase<Q, R>() {

    private val tokenValidator = TokenValidator(
        0L, AppConfig.instance.authPrefix
    )

    private var token: String? = null

    abstract suspend fun onAuthorized(request: Q, token: String): ResponseBase<R>

    /** What an authorized use case returns when something it needs is missing: an empty error. */
    protected fun onAuthorizedNullExit(): ResponseBase<R> = ResponseError(listOf(emptyError()))

    override suspend fun run(request: Q): ResponseBase<R> {
        // The lock is held through onAuthorized, so authorized use cases never overlap; Mutex is
        // not reentrant, so nesting one inside another suspends forever.
        mutex.withLock {
            val refreshToken = tokenGateway.getRefreshToken()

            // A missing or stale token is reported to the callback and never reaches getAccessToken.
            if (refreshToken == null || !isTokenFresh(refreshToken)) {
                dispatchError()
                return runWithErrors(request, listOf(emptyError()))
            }

            token = refreshToken
            val result = tokenGateway.getAccessToken(refreshToken)

            // onAuthorized gets the access token fetched with it, not the stored refresh token itself.
            return when (result) {
                is SuccessResult -> onAuthorized(request, result.data)
                is ErrorResult -> runWithErrors(request, result.errors)
            }
        }
    }

    private fun isTokenFresh(token: String) = tokenValidator.isTokenFresh(token)

    /**
     * Subclasses may override to build their own response; by default the errors pass through
     * unchanged.
     */
    protected open suspend fun runWithErrors(
        request: Q,
        errors: List<ApiError>
    ): ResponseBase<R> {
        return ResponseError(errors)
    }

    private fun dispatchError() {
        errorDispatcher.dispatch(listOf(emptyError()))
    }

    internal fun emptyError(): ApiError = ApiError(
        "", "", 0, ErrorCode.unknown()
    )

    companion object {
        // Shared by all authorized use cases so token checks run one at a time
        private val mutex = Mutex()
    }
}
