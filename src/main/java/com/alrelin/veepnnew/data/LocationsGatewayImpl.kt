package com.alrelin.veepnnew.data

import com.alrelin.veepnnew.core.repository.Callback
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.repository.Result
import com.alrelin.veepnnew.data.repository.location.ContactStore
import com.alrelin.veepnnew.data.repository.location.ServerListApi
import com.alrelin.veepnnew.model.Location

/**
 * The server locations: kept in the local store (Room plus the selected region), refreshed from
 * the backend. setCurrent() selects a location; update() stores one changed location, such as a
 * favourite.
 */
class LocationsGatewayImpl(
    private val store: ContactStore,
    private val api: ServerListApi
) : BaseRepository(), ListRepository {

    override suspend fun fetchLocations(token: String): Result<List<Location>> = mapResponse(api.fetchList(token))

    override fun setItems(locations: List<Location>) = store.saveLocations(locations)

    override fun update(location: Location) = store.saveLocation(location)

    override fun setCurrent(location: Location) = store.setSelectedLocation(location)

    override fun getCurrent(): Location? = store.selectedLocation

    override fun searchByName(query: String?): List<Location> = store.searchLocations(query)

    override fun addCallback(callback: Callback<List<Location>>) = store.addDataChangedListener(callback)

    override fun removeCallback(callback: Callback<List<Location>>) = store.removeDataChangedListener(callback)

    override fun clear() = store.clearLocations()
}
