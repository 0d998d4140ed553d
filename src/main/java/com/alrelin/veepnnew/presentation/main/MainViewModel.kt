/*
 * Main-screen view model that exposes the selected location, the rate-us prompt events and a
 * finding-server flag as LiveData for the screen to observe. On creation it runs a use case that
 * checks whether to prompt for a rating and fires a one-shot event if so. The screen then triggers
 * location loading and reports ratings. A rating of 3 or less submits a negative result and fires
 * the low-rating event, while a higher rating submits a positive one and fires the high-rating
 * event. Gateways are resolved lazily through Koin on first use.
 */
package com.alrelin.veepnnew.presentation.main

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.alrelin.veepnnew.domain.global.gateways.AccountGateway
import com.alrelin.veepnnew.domain.global.gateways.DeviceInfoGateway
import com.alrelin.veepnnew.domain.global.gateways.LocationsGateway
import com.alrelin.veepnnew.domain.global.managers.RateUsRepositoryStore
import com.alrelin.veepnnew.model.Location
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.domain.locations.GetCurrentLocation
import com.alrelin.veepnnew.rateus.RateUsShouldShow
import com.alrelin.veepnnew.rateus.RateUsSubmit
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import com.alrelin.veepnnew.presentation.global.base.view_model.SingleLiveEvent
import com.alrelin.veepnnew.presentation.main.dga.FindingDgaServerLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.get

class MainViewModel() : BaseViewModel() {
    private val accountGateway by lazy { get<AccountGateway>() }
    private val locationsGateway by lazy { get<LocationsGateway>() }
    private val rateUsRepositoryStore by lazy { get<RateUsRepositoryStore>() }
    private val deviceInfoGateway by lazy { get<DeviceInfoGateway>() }
    /**
     * Set with postValue from inside a launched coroutine rather than with setValue.
     */
    private val locationData = MutableLiveData<Location>()
    /**
     * Fired once from init when the use case says the prompt should show.
     */
    private val rateUsEvent = SingleLiveEvent<Unit>()
    private val lowRatingEvent = SingleLiveEvent<Unit>()
    private val highRatingEvent = SingleLiveEvent<Unit>()
    private val findingDgaServer = FindingDgaServerLiveData()

    val location: LiveData<Location>
        get() = locationData

    val rateUsShouldShow: LiveData<Unit>
        get() = rateUsEvent

    val lowRating: LiveData<Unit>
        get() = lowRatingEvent

    val highRating: LiveData<Unit>
        get() = highRatingEvent

    val findingDga: LiveData<Boolean>
        get() = findingDgaServer

    // The names the main screen reads these by
    val currentLocation get() = location
    val showRateUs get() = rateUsShouldShow
    val showFeedback get() = lowRating
    val openStore get() = highRating
    val findingServer get() = findingDga
    fun onScreenStart() = updateSelectedLocation()
    fun onRateUsLater() = dismissRateUs()
    fun onRateUsRated(rating: Float) = onRatingChanged(rating)

    init {
        checkShouldShowRateUs()
    }

    fun onRatingChanged(rating: Float) {
        // The boundary is inclusive, so 3.0 submits false and fires lowRatingEvent, while 3.5
        // submits true and fires highRatingEvent.
        val liveData = if (rating <= 3f) {
            submitRateUs(false)
            lowRatingEvent
        } else {
            submitRateUs(true)
            highRatingEvent
        }
        // The return value of execute is dropped, so the event fires without waiting on the
        // submission's result.
        liveData.call()
    }

    private fun submitRateUs(rate: Boolean) {
        UseCase.execute(
            RateUsSubmit(
                rateUsRepositoryStore,
                deviceInfoGateway
            ),
            RateUsSubmit.SubmitRequest(rate)
        )
    }

    private fun checkShouldShowRateUs() {
        // The coroutine runs with the base class's scope as its context.
        GlobalScope.launch(scope) {
            checkShouldShowRateUsInternal()
        }
    }

    private suspend fun checkShouldShowRateUsInternal() {
        UseCase.execute(
            RateUsShouldShow(
                accountGateway,
                rateUsRepositoryStore,
                deviceInfoGateway
            ),
            EmptyRequest()
        ).await().handle {
            // Nothing is emitted when shouldShow is false or when handle passes no result to the
            // lambda.
            if (it.shouldShow) rateUsEvent.call()
        }
    }

    fun updateSelectedLocation() {
        GlobalScope.launch(scope) {
            updateSelectedLocationInternal()
        }
    }

    fun dismissRateUs() {
        // Records the same negative submission as a low rating but fires no event.
        submitRateUs(false)
    }

    private suspend fun updateSelectedLocationInternal() {
        UseCase.execute(
            GetCurrentLocation(accountGateway, locationsGateway),
            EmptyRequest()
        ).await().handle { locationData.postValue(it.location) }
    }
}
