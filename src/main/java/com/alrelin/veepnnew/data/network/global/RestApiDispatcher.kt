package com.alrelin.veepnnew.data.network.global

import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.core.ErrorCode
import com.alrelin.veepnnew.core.repository.HashDao
import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.ErrorResult
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Runs every backend request against the current API address (domain). When the address gives
 * no answer at all, the server-finding dictionary (HashDao) is asked for candidate addresses and
 * the first one where the backend answers becomes the current one. The address is published to
 * whoever watches it: null while one is being searched for, "" when none answered.
 */
class RestApiDispatcher : KoinComponent {
    private val defaultApi: ApiService by inject()
    private val client: OkHttpClient by inject()
    private val domainActor = DomainActor(BuildConfig.BACKEND_URL)
    private val searching = Mutex()

    @Volatile
    private var domain = BuildConfig.BACKEND_URL
    @Volatile
    private var api: ApiService? = null

    fun getDomainActor(): DomainActor = domainActor

    /** Back to the set address. */
    fun resetDomain() {
        api = null
        domain = BuildConfig.BACKEND_URL
        domainActor.publish(domain)
    }

    suspend fun getDomain(): String = domain

    /** The block gets the API both as its receiver and as its argument, so either form reads it. */
    suspend fun <T> executeRequest(block: suspend ApiService.(ApiService) -> ApiResult<T>): ApiResult<T> {
        val current = api ?: defaultApi
        val result = block(current, current)
        val noAnswer = result is ErrorResult && result.statusCode == ErrorCode.exceptionStatusCode()
        if (noAnswer && findDomain(current)) {
            val found = api ?: defaultApi
            return block(found, found)
        }
        return result
    }

    /** Looks for an address that answers, unless another search already moved away from [failed]. */
    private suspend fun findDomain(failed: ApiService): Boolean = searching.withLock {
        if ((api ?: defaultApi) !== failed) return true
        val dictionary: HashDao = get()
        if (!dictionary.isReady) return false
        domainActor.publish(null)
        for (attempt in 0 until dictionary.count) {
            val candidate = dictionary.getDomain(-1, attempt)
            if (dictionary.exists(candidate)) {
                api = Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CoroutineCallAdapterFactory()).baseUrl(candidate)
                    .build().create(ApiService::class.java)
                domain = candidate
                domainActor.publish(candidate)
                return true
            }
        }
        domainActor.publish("")
        return false
    }

    class DomainActor(initial: String) {
        private val domains = ConflatedBroadcastChannel<String?>(initial)

        fun publish(domain: String?) {
            domains.offer(domain)
        }

        /** The current state first, then every change. */
        fun openSubscription(): ReceiveChannel<String?> = domains.openSubscription()
    }
}
