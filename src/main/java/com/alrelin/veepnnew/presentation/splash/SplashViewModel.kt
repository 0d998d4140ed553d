/*
 * Resets the REST dispatcher's domain once per view model, and lets the splash screen ask for a
 * DGA dictionary update from a path. updateDGADictionary runs a StoreHashUseCase on a GlobalScope
 * coroutine and posts the result's success flag to an event that observers read through
 * updateResult.
 */
package com.alrelin.veepnnew.presentation.splash

import android.arch.lifecycle.LiveData
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.domain.global.gateways.DGAGateway
import com.alrelin.veepnnew.usecase.StoreHashUseCase
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import com.alrelin.veepnnew.presentation.global.base.view_model.SingleLiveEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SplashViewModel : BaseViewModel(), KoinComponent {

    private val dgaGateway: DGAGateway by inject()
    private val restDispatcher: RestApiDispatcher by inject()
    /**
     * Mutable backing event, exposed only as read-only LiveData, so this class is the only place
     * that posts to it.
     */
    private val dgaUpdateResult = SingleLiveEvent<Boolean>()

    val updateResult: LiveData<Boolean>
        get() = dgaUpdateResult

    init {
        // Runs in the constructor, so the reset happens before any updateDGADictionary call on
        // this instance.
        restDispatcher.resetDomain()
    }

    fun updateDGADictionary(path: String) {
        GlobalScope.launch {
            val storeHashUseCase = StoreHashUseCase(dgaGateway)
            val storeHashRequest = StoreHashUseCase.StoreHashRequest(path)
            // await suspends the coroutine until the use case finishes. postValue is used rather
            // than setValue because this block runs off the main thread.
            storeHashUseCase.execute(storeHashRequest).await().handle { result ->
                dgaUpdateResult.postValue(result.success)
            }
        }

    }

}
