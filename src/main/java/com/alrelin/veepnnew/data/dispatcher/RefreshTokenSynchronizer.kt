/*
 * Deduplicates access-token refreshes: getAccessToken moves onto one dedicated thread, joins the
 * pending Deferred in refreshJob or starts one that calls DeviceRepository.getAccessToken, and
 * awaits it. The refreshing flag is set on every call and cleared only when a waiter clears the
 * shared job.
 */
package com.alrelin.veepnnew.data.dispatcher

import android.util.Log
import com.alrelin.veepnnew.data.model.RefreshTokenRequest
import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.token.DeviceRepository
import com.alrelin.veepnnew.domain.global.managers.VpnManager
import com.alrelin.veepnnew.model.PremiumAccount
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.newSingleThreadContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.atomic.AtomicBoolean

class RefreshTokenSynchronizer(
    private val tokenRepositoryApi: DeviceRepository
) : KoinComponent {

    private val logTag = this::class.java.simpleName

    /**
     * Holds the one in-flight repository call; read and replaced only inside refreshContext.
     */
    @Volatile
    private var refreshJob: Deferred<ApiResult<PremiumAccount>>? = null
    private val vpnManager: VpnManager by lazy<VpnManager> {
        get<VpnManager>()
    }
    /**
     * One thread serializes the check-and-start, so two callers cannot both see a null job and
     * start two requests.
     */
    private val refreshContext = newSingleThreadContext("RefreshTokenContext")
    private val refreshing = AtomicBoolean(false)

    private fun refreshIfNeeded(
        refreshToken: String,
        request: RefreshTokenRequest
    ) {
        // Example: callers A and B arrive together; A starts the job and suspends on await,
        // freeing the thread, so B finds the job set and joins it.
        if (refreshJob == null) {
            Log.d(logTag, "create new response")
            startTokenRefreshing(refreshToken, request)
        } else {
            Log.d(logTag, "wait for response")
        }
    }

    private fun startTokenRefreshing(
        refreshToken: String,
        request: RefreshTokenRequest
    ) {
        // Runs outside refreshContext, so the single thread stays free while the request is
        // pending.
        refreshJob = GlobalScope.async {
            tokenRepositoryApi.getAccessToken(refreshToken, request)
        }
    }

    // Runs on a single-thread context so concurrent callers share one pending refresh request.
    suspend fun getAccessToken(
        refreshToken: String,
        request: RefreshTokenRequest
    ): ApiResult<PremiumAccount> {
        refreshing.set(true)
        return GlobalScope.async(refreshContext) {
            refreshIfNeeded(refreshToken, request)
            // Non-null because refreshIfNeeded just ran on this thread with no suspension in
            // between.
            val job = refreshJob!!
            val response = job.await()
            // Only the first waiter back clears its own job; a refresh started after it stays
            // pending for its callers, and the next call starts a new request.
            if (refreshJob === job) {
                refreshJob = null
                getRefreshing().set(false)
            }
            response
        }.await()
    }

    /**
     * Returns the flag object itself, so callers can also reset it.
     */
    fun getRefreshing() = refreshing
    fun isRefreshing() = refreshing.get()
}
