package com.alrelin.veepnnew.data.network.global

import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.data.repository.ApiResult
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs every backend request against the current API address (domain) and publishes that address
 * to whoever watches it: null while one is being searched for, "" when none answered.
 */
class RestApiDispatcher : KoinComponent {
    private val api: ApiService by inject()
    private val domainActor = DomainActor(BuildConfig.BACKEND_URL)

    fun getDomainActor(): DomainActor = domainActor

    /** Back to the set address. */
    fun resetDomain() {
        domainActor.publish(BuildConfig.BACKEND_URL)
    }

    suspend fun getDomain(): String = domainActor.current() ?: BuildConfig.BACKEND_URL

    /** The block gets the API both as its receiver and as its argument, so either form reads it. */
    suspend fun <T> executeRequest(block: suspend ApiService.(ApiService) -> ApiResult<T>): ApiResult<T> {
        return block(api, api)
    }

    class DomainActor(initial: String) {
        private val domains = ConflatedBroadcastChannel<String?>(initial)

        fun current(): String? = domains.value

        fun publish(domain: String?) {
            domains.offer(domain)
        }

        /** The current domain first, then every change. */
        fun openSubscription(): ReceiveChannel<String?> = domains.openSubscription()
    }
}
