/*
 * Loads the server configuration for UserApi. loadServerConfig sends the authorization string and
 * the request data through the shared RestApiDispatcher.
 */
package com.alrelin.veepnnew.data.network

import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.vpnconfig.UserApi
import com.alrelin.veepnnew.data.dispatcher.toDomainRegionConfig
import com.alrelin.veepnnew.data.model.ServerConfigRequestData
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.model.RegionConfig

class VpnConfigRepositoryApiImpl(apiDispatcher: RestApiDispatcher) : BaseRepositoryApi(), UserApi {
    private val dispatcher = apiDispatcher

    override suspend fun loadServerConfig(authorization: String, data: ServerConfigRequestData): ApiResult<RegionConfig> {
        return dispatcher.executeRequest { api ->
            val response = api.getServerConfig(authorization, data)
            convertToDomain(response) {
                it.toDomainRegionConfig()
            }
        }
    }
}
