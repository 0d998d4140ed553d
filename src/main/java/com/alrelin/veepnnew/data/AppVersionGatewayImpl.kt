/*
 * Fetches app version data by packing the device and app details into an AppVersionRequestData,
 * sending it through FetchSource, and turning the response into a Result with the inherited
 * mapResponse.
 */
package com.alrelin.veepnnew.data

import com.alrelin.veepnnew.core.repository.Result
import com.alrelin.veepnnew.core.repository.UploadRepository
import com.alrelin.veepnnew.model.AppVersion
import com.alrelin.veepnnew.data.model.AppVersionRequestData
import com.alrelin.veepnnew.data.repository.version.FetchSource

class AppVersionGatewayImpl(
    private val api: FetchSource
) : BaseRepository(), UploadRepository {

    /**
     * Arguments pass to the request constructor by position.
     */
    override suspend fun getAppVersion(
        platform: String,
        appVersion: String,
        platformVersion: String,
        timeZone: String,
        deviceName: String,
        appId: Int
    ): Result<AppVersion> =
        mapResponse(
            api.fetch(AppVersionRequestData(platform, appVersion, platformVersion, timeZone, deviceName, appId))
        )

}
