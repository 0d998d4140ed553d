package com.alrelin.veepnnew.domain.updateapp

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.UploadRepository
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.model.AppVersion

class GetAppVersionInteractor(
        errorDispatcher: ServerListCallback,
        private val appVersionGateway: UploadRepository
) : UseCase<GetAppVersionInteractor.Request, GetAppVersionInteractor.Response>() {

    /**
     * Every field is forwarded unchanged; nothing is validated here, so empty strings reach
     * getAppVersion as given.
     */
    data class Request(val platform: String, val appVersion: String, val platformVersion: String,
                       val timeZone: String, val deviceName: String, val appId: Int) : UseCase.Request

    data class Response(val appVersion: AppVersion) : UseCase.Response

    /**
     * Runs without a token, unlike the authorized interactors; the fields go to getAppVersion in
     * declaration order.
     */
    override suspend fun run(request: Request): ResponseBase<Response> {
        return when (val appVersionResult =
                appVersionGateway.getAppVersion(request.platform, request.appVersion, request.platformVersion,
                        request.timeZone, request.deviceName, request.appId)
        ) {
            is SuccessResult -> wrapValue(Response(appVersionResult.data))
            is ErrorResult -> wrapList(appVersionResult.errors)
        }
    }
}
