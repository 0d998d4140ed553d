/*
 * Hands out access and refresh tokens, reusing a stored access token while it is fresh and
 * otherwise refreshing both tokens over the network. getAccessToken and refreshTokens move their
 * work onto one dedicated thread and take a shared mutex before calling refreshTokensInternal.
 * This means only one refresh through them runs at a time. A successful refresh records the time,
 * saves both tokens to the store and returns the account, while failures become domain errors.
 */
package com.alrelin.veepnnew.data

import android.util.Log
import com.alrelin.veepnnew.core.AuthStatus
import com.alrelin.veepnnew.core.AppConfig
import com.alrelin.veepnnew.core.ErrorCode
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.Result
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.data.repository.ErrorResult as ApiFailure
import com.alrelin.veepnnew.data.repository.SuccessResult as ApiSuccess
import com.alrelin.veepnnew.data.repository.token.DeviceRepository
import com.alrelin.veepnnew.data.repository.token.TokenStore
import com.alrelin.veepnnew.data.dispatcher.RefreshTokenSynchronizer
import com.alrelin.veepnnew.data.dispatcher.TokenValidator
import com.alrelin.veepnnew.data.dispatcher.toDomainApiError
import com.alrelin.veepnnew.data.model.RefreshTokenRequest
import com.alrelin.veepnnew.model.ApiError
import com.alrelin.veepnnew.model.PremiumAccount
import com.alrelin.veepnnew.util.Clock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TokenGatewayImpl(
    repositoryStore: TokenStore,
    repositoryApi: DeviceRepository,
    repositoryDeviceInfo: SettingsRepository,
) : BaseRepository(), TitleRepository {


    private val store = repositoryStore
    private val api = repositoryApi
    private val deviceInfo = repositoryDeviceInfo

    /**
     * 2 * 60 * 60 = 7200, the lifetime the validator judges stored tokens against.
     */
    private val tokenLifetime = 2 * 60 * 60L
    /**
     * 10 * 60 * 1000 = 600000, ten minutes in milliseconds.
     */
    private val refreshInterval = 10 * 60 * 1000L
    /**
     * Milliseconds from Clock, set only after a successful refresh and 0 until the first one.
     */
    private var lastRefreshTime = 0L

    private fun updateLastRefreshTime() {
        lastRefreshTime = Clock.instance.nowMillis()
    }

    private val tokenValidator = TokenValidator(tokenLifetime, AppConfig.instance.authPrefix)
    val remoteSource = RefreshTokenSynchronizer(api)
    /**
     * One thread is shared by getAccessToken and refreshTokens, so token work from any calling
     * coroutine runs in the same place.
     */
    private val updaterContext = newSingleThreadContext("TokenUpdater")
    /**
     * The lock is held across the whole network refresh, not just the store read, so a caller
     * blocked here reads the store only after the previous caller's new tokens are saved.
     */
    private val mutex = Mutex()

    /**
     * A new request is built on each refresh from six SettingsRepository fields, so device details
     * are read at refresh time rather than at construction.
     */
    private fun buildDeviceRequest(): RefreshTokenRequest =
        RefreshTokenRequest().apply {
            deviceName = deviceInfo.deviceName
            timeZone = deviceInfo.timeZone
            platform = deviceInfo.platform
            platformVersion = deviceInfo.platformVersion
            appVersion = deviceInfo.appVersion
            udid = deviceInfo.udid
        }

    // -------------------------
    // accessToken
    // -------------------------

    // Token work runs on the dedicated updater thread, serialized by the mutex.
    override  suspend fun  getAccessToken(refreshToken: String): Result<String> =
        GlobalScope.async<Result<String>>(updaterContext) {
            mutex.withLock {
                Log.d(tag, "getAccessToken")
                val token = store.accessToken
                // The stored token is reused only when it is present, the validator finds it
                // fresh, and no refresh is in progress. Any other case forces a network refresh,
                // using refreshToken.
                if (token != null && tokenValidator.isTokenFresh(token) && !remoteSource.isRefreshing()) {
                    Log.d(tag, "getAccessToken return")
                    return@async SuccessResult(tokenValidator.withPrefix(token))
                }
                // On success the caller gets the access token from the response rather than
                // re-reading the store, and on failure the error list is rewrapped in a core
                // ErrorResult.
                when (val result = refreshTokensInternal(refreshToken)) {
                    is SuccessResult -> {
                        Log.d(tag, "getAccessToken return")
                        SuccessResult(tokenValidator.withPrefix(result.data.accessToken))
                    }

                    is ErrorResult -> {
                        ErrorResult(result.errors)
                    }
                }
            }
        }.await()

    /**
     * The token is stored after the validator's prefix step, and getAccessToken and
     * getRefreshToken apply the same step when reading.
     */
    override fun setAccessToken(accessToken: String) {
        store.setAccessToken(tokenValidator.withPrefix(accessToken))
    }

    // -------------------------
    // refreshToken
    // -------------------------

    override  suspend fun  refreshTokens(refreshToken: String): Result<PremiumAccount> =
        GlobalScope.async(updaterContext) { mutex.withLock { refreshTokensInternal(refreshToken) } }.await()

    override fun setRefreshToken(refreshToken: String) {
        store.setRefreshToken(tokenValidator.withPrefix(refreshToken))
    }

    // -------------------------
    // Общая логика обновления
    // -------------------------

    internal suspend fun refreshTokensInternal(refreshToken: String): Result<PremiumAccount> {
        // This method takes no lock itself. The public entry points call it inside the mutex on
        // the updater thread, so a direct call skips that serialization.
        val request = buildDeviceRequest()
        return when (val result = remoteSource.getAccessToken(refreshToken, request)) {
            is ApiSuccess -> {
                updateLastRefreshTime()
                setAccessToken(tokenValidator.withPrefix(result.data.accessToken))
                setRefreshToken(tokenValidator.withPrefix(result.data.refreshToken))
                Log.d(tag, "new tokens saved")
                SuccessResult(result.data)
            }

            is ApiFailure -> {
                val errors = if (result.statusCode == AuthStatus.instance.unauthorizedCode) {
                    listOf(ApiError("", "", 0, ErrorCode.unauthorized))
                } else {
                    result.errors.map { it.toDomainApiError() }
                }
                ErrorResult(errors)
            }
        }
    }

    // -------------------------
    // Helpers
    // -------------------------

    override fun getRefreshToken(): String? =
        store.refreshToken?.let { tokenValidator.withPrefix(it) }

    /**
     * Only the stored tokens are cleared, and lastRefreshTime keeps its last value.
     */
    override fun reset() = store.clearTokens()

}
