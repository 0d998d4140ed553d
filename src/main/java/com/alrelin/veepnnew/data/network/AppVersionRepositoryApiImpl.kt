/*
 * Fetches the app version through the same dispatcher-and-convertToDomain path used by the account
 * calls, serving as a FetchSource.
 */
package com.alrelin.veepnnew.data.network

import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.version.FetchSource
import com.alrelin.veepnnew.data.dispatcher.toDomainAppVersion
import com.alrelin.veepnnew.data.model.AppVersionRequestData
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.model.AppVersion

class AppVersionRepositoryApiImpl(private val apiDispatcher: RestApiDispatcher) : BaseRepositoryApi(),
    FetchSource {

    override suspend fun fetch(request: AppVersionRequestData): ApiResult<AppVersion> {
        return apiDispatcher.executeRequest {
            val response = getAppVersion(request)
            return@executeRequest convertToDomain(response) { it.toDomainAppVersion() }
        }
    }
}
