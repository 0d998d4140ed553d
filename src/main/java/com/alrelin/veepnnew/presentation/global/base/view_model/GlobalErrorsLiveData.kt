/*
 * While it has active observers, this live event watches the domain values sent by the
 * dispatcher's domain actor and posts a one-item default error list when a domain is empty. The
 * dispatcher's domain is reset once at construction. onActive starts one coroutine on GlobalScope
 * and onInactive cancels it. Every non-null domain is followed 100 ms later by an empty list. So
 * for "" observers get [ApiError(default)] and then [], for "x" they get only [], and null posts
 * nothing.
 */
package com.alrelin.veepnnew.presentation.global.base.view_model

import android.util.Log

import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.core.ErrorCode
import com.alrelin.veepnnew.model.ApiError

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GlobalErrorsLiveData : SingleLiveEvent<List<ApiError>>(), KoinComponent {
    private val tag = this::class.java.simpleName
    private var job: Job? = null
    private val restApiDispatcher: RestApiDispatcher by inject()

    init {
        restApiDispatcher.resetDomain()
    }

    override fun onActive() {
        super.onActive()
        // The job outlives nothing but this active period: cancelling it in onInactive ends
        // consumeEach, which also cancels the subscription. postValue is used because this runs
        // off the main thread.
        job = GlobalScope.launch {
            restApiDispatcher.getDomainActor().openSubscription().consumeEach { domain ->
                Log.d(tag, "domain: $domain")
                // An empty domain is reported as an error, which is cleared again shortly after
                if (domain != null) {
                    if (domain.isEmpty()) {
                        postValue(
                            listOf(
                                ApiError(
                                    "",
                                    "",
                                    ErrorCode.DEFAULT_ERROR,
                                    ErrorCode.DEFAULT_ERROR
                                )
                            )
                        )
                    }
                    // This runs for empty and non-empty domains alike, so a later valid domain
                    // still posts an empty list that replaces any earlier error.
                    delay(100)
                    postValue(listOf())
                }
            }
        }
    }

    override fun onInactive() {
        job?.cancel()
        super.onInactive()
    }


}
