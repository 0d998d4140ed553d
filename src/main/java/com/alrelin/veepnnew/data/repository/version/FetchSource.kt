/*
 * Declares the backend's app version request, which yields an ApiResult holding either an
 * AppVersion or the call's error.
 */
package com.alrelin.veepnnew.data.repository.version

import com.alrelin.veepnnew.data.model.AppVersionRequestData
import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.model.AppVersion

/** The backend's app version call (api/repo/). */
interface FetchSource {
    suspend fun fetch(request: AppVersionRequestData): ApiResult<AppVersion>
}
