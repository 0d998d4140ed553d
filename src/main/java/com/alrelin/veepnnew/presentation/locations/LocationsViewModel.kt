/*
 * Exposes a location list and its favorites subset to the UI as LiveData, refreshed both by a
 * listener registered on the locations gateway and by search requests. The listener is added in
 * init and must be removed in onCleared. Searching, loading and selecting each run a domain use
 * case in a coroutine. Selecting a location in a new region saves it, fires a one-shot event and
 * then rebuilds the VPN configuration.
 */
package com.alrelin.veepnnew.presentation.locations

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.util.Log
import com.alrelin.veepnnew.playback.Analytics
import com.alrelin.veepnnew.domain.global.gateways.AccountGateway
import com.alrelin.veepnnew.core.repository.Callback
import com.alrelin.veepnnew.domain.global.gateways.LocationsGateway
import com.alrelin.veepnnew.domain.global.gateways.TokenGateway
import com.alrelin.veepnnew.domain.global.gateways.VpnConfigGateway
import com.alrelin.veepnnew.domain.global.managers.VpnManager
import com.alrelin.veepnnew.model.Location
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.domain.locations.GetCurrentLocation
import com.alrelin.veepnnew.domain.locations.SaveLocation
import com.alrelin.veepnnew.domain.locations.SearchLocations
import com.alrelin.veepnnew.domain.locations.UpdateLocation
import com.alrelin.veepnnew.domain.vpn.ApplyVpnConfigInteractor
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import com.alrelin.veepnnew.presentation.global.base.view_model.SingleLiveEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationsViewModel : BaseViewModel(), KoinComponent {
    private val tokenGateway: TokenGateway by inject()
    private val accountGateway: AccountGateway by inject()
    private val vpnConfigGateway: VpnConfigGateway by inject()
    private val locationsGateway: LocationsGateway by inject()
    private val vpnManager: VpnManager by inject()
    private val analytics: Analytics by inject()

    private val eventChannel = SingleLiveEvent<Unit>()
    private val locationsData = MutableLiveData<List<Location>>()
    private val filteredLocationsData = MutableLiveData<List<Location>>()
    private val queryData = MutableLiveData<String>()
    private var searchJob: Job? = null
    /**
     * Gateway push path: any list the gateway delivers goes through the same splitting as a search
     * result.
     */
    private val locationsListener = object : Callback<List<Location>> {
        override fun onResult(data: List<Location>) {
            updateLocations(data)
        }
    }

    val events: LiveData<Unit> = eventChannel
    val locations: LiveData<List<Location>> = locationsData
    val filteredLocations: LiveData<List<Location>> = filteredLocationsData
    val query: LiveData<String> = queryData
    /**
     * Alias of query, returning the same LiveData object.
     */
    val searchQuery get() = query

    init {
        // These use setValue, so the view model must be built on the main thread; observers see
        // empty lists, never null, before the first load.
        locationsData.value = arrayListOf()
        filteredLocationsData.value = arrayListOf()
        locationsGateway.addCallback(locationsListener)
    }

    private fun updateLocations(list: List<Location>) {
        // Favorite locations are published as a separate list
        val favorites = arrayListOf<Location>()

        list.forEach {
            if (it.isFavorite) favorites.add(it)
        }

        // postValue is used because this runs from coroutines and the gateway callback, which may
        // be off the main thread.
        filteredLocationsData.postValue(favorites)

        locationsData.postValue(list)
    }

    /**
     * A null query is the default used by loadLocations. On error the failure is only logged, and
     * both lists keep their previous contents.
     */
    private suspend fun loadLocationsInternal(query: String? = null) {
        SearchLocations(locationsGateway).execute(SearchLocations.Request(query)).await().handle(success = {
            updateLocations(it.locations)
        }, error = {
            Log.d(tag, it.toString())
        })
    }

    private fun applyVpnConfig() {
        ApplyVpnConfigInteractor(
                errorDispatcher, tokenGateway, accountGateway, locationsGateway, vpnConfigGateway, vpnManager
        ).enqueue(EmptyRequest())
    }

    private suspend fun changeSelectedLocation(location: Location) {
        // The event and the VPN reconfiguration happen only in the success branch, after the
        // location is stored, so the config is built from the saved selection.
        SaveLocation(locationsGateway).execute(SaveLocation.Request(location)).await().handle(success = {
            Log.d(tag, "changedSelectedLocation")
            eventChannel.call()
            applyVpnConfig()
        })
    }

    private suspend fun getCurrentSelectedLocation(): Location? {
        val response = GetCurrentLocation(accountGateway, locationsGateway).execute(EmptyRequest()).await()
        // Any non-success response becomes null, which selectLocation treats as no current
        // selection and so saves the new one.
        return if (response is ResponseSuccess) response.response.location else null
    }

    fun applyLocation(location: Location) {
        analytics.trackLocationApplied()
        UpdateLocation(locationsGateway).enqueue(UpdateLocation.Request(location), scope)
    }

    fun searchTextChanged(query: String) {
        queryData.value = query
        // An earlier search still running is cancelled, so its late result can't replace this one.
        searchJob?.cancel()
        searchJob = GlobalScope.launch(scope) {
            loadLocationsInternal(query)
        }
    }

    fun selectLocation(location: Location) {
        GlobalScope.launch(scope) {
            // Only switch when no location is selected yet or the region differs
            getCurrentSelectedLocation()?.let {
                // Example: with "de" current, picking another "de" entry saves nothing; picking
                // "fr" saves and reapplies the config.
                if (it.region != location.region) changeSelectedLocation(location)
            } ?: changeSelectedLocation(location)
        }
    }

    fun loadLocations() {
        GlobalScope.launch(scope) {
            loadLocationsInternal()
        }
    }

    override fun onCleared() {
        // Undoes the registration from init, so the gateway stops holding and calling this view
        // model after it is cleared.
        locationsGateway.removeCallback(locationsListener)
        super.onCleared()
    }
}
