/*
 * Reports whether a server domain is still missing: while observed, it listens to the dispatcher's
 * domain actor, posting true for a null domain and false for a non-null one.
 */
package com.alrelin.veepnnew.presentation.main.dga

import android.util.Log
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.presentation.global.base.view_model.SingleLiveEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FindingDgaServerLiveData : SingleLiveEvent<Boolean>(), KoinComponent {
    private val restApiDispatcher: RestApiDispatcher by inject()

    private var job: Job? = null

    private val tag = javaClass.simpleName

    override fun onActive() {
        super.onActive()

        // Each activation opens a fresh subscription, and onInactive cancels this job, so the
        // channel is consumed only while an observer is active.
        job = GlobalScope.launch {
            val channel = restApiDispatcher.getDomainActor().openSubscription()

            // The subscription is cancelled once iteration ends or fails.
            channel.consumeEach { domain ->
                Log.d(tag, "domain: $domain")
                // postValue is used because this coroutine runs off the main thread.
                if (domain != null)
                    postValue(false)
                else
                    postValue(true)
            }

        }
    }

    override fun onInactive() {
        job?.cancel()
        super.onInactive()
    }
}
