/*
 * Fetches the server locations through RestApiDispatcher and maps each returned item to a domain
 * Location.
 */
package com.alrelin.veepnnew.data.network

import com.alrelin.veepnnew.data.dispatcher.MappersKt
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.location.ServerListApi
import com.alrelin.veepnnew.model.Location

class LocationsRepositoryApiImpl(private val apiDispatcher: RestApiDispatcher) : ServerListApi {

    override suspend fun fetchList(token: String): ApiResult<List<Location>> {
        // The whole block can run twice: the dispatcher repeats it on a newly found address after
        // a call that got no answer.
        return apiDispatcher.executeRequest { api ->
            mapResponse(api.getLocations(token)) { locations -> locations.map { MappersKt.toDomainLocation(it) } }
        }
    }
}
