/*
 * Sends the device's notification info to the backend only when it differs from the last saved
 * copy and carries a non-empty token. After a successful send, the current info is stored as the
 * new saved copy for the next comparison. In every other case the method returns an empty response
 * and sends nothing.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCaseAuthorized
import com.alrelin.veepnnew.model.DeviceInfo

class UpdateNotificationTokenInteractor(
    errorDispatcher: ServerListCallback,
    tokenGateway: TitleRepository,
    private val accountGateway: AccountRepository,
    private val deviceInfoGateway: SettingsRepository
) : UseCaseAuthorized<EmptyRequest, EmptyResponse>(tokenGateway, errorDispatcher) {

    override suspend fun onAuthorized(request: EmptyRequest, token: String): ResponseBase<EmptyResponse> {
        // savedDeviceInfo holds the last saved info and loadDeviceInfo reads the current one. They are
        // compared as whole DeviceInfo values, so a change in any field counts, not only the
        // token.
        val previousDeviceInfo = deviceInfoGateway.savedDeviceInfo
        val currentDeviceInfo = deviceInfoGateway.loadDeviceInfo()

        // Both checks must hold. If the info changed but the token is now "", nothing is sent or
        // saved, so later runs keep seeing a difference.
        return if (isTokenChanged(previousDeviceInfo, currentDeviceInfo) && isTokenPresent(currentDeviceInfo)) {
            refreshNotificationToken(token, currentDeviceInfo)
        } else {
            wrapValue(EmptyResponse())
        }
    }

    /**
     * Only the exact empty string counts as absent, so a token made only of spaces is still sent.
     */
    private fun isTokenPresent(deviceInfo: DeviceInfo): Boolean = deviceInfo.token != ""

    private fun isTokenChanged(previous: DeviceInfo, current: DeviceInfo): Boolean = previous != current

    private suspend fun refreshNotificationToken(token: String, deviceInfo: DeviceInfo): ResponseBase<EmptyResponse> {
        val result = accountGateway.sendNotificationToken(token, deviceInfo)

        return when (result) {
            is SuccessResult -> {
                // Saving happens only after SuccessResult. A failed send leaves the old saved info
                // in place, so the next call sees the difference again and retries.
                saveDeviceInfo(deviceInfo)
                wrapValue(EmptyResponse())
            }
            is ErrorResult -> wrapList(result.errors)
        }
    }

    private fun saveDeviceInfo(deviceInfo: DeviceInfo) {
        deviceInfoGateway.saveDeviceInfo(deviceInfo)
    }
}
