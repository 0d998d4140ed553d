/*
 * Declares the server config request: an authorization value and request data go in, and an
 * ApiResult with a RegionConfig or the error comes out.
 */
package com.alrelin.veepnnew.data.repository.vpnconfig

import com.alrelin.veepnnew.data.model.ServerConfigRequestData
import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.model.RegionConfig

/** The backend's server config call (api/server/). */
interface UserApi {
    suspend fun loadServerConfig(authorization: String, data: ServerConfigRequestData): ApiResult<RegionConfig>
}
