package com.alrelin.veepnnew.domain.vpn

import com.alrelin.veepnnew.connection.VpnConnection
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCase

/**
 * Interactor used to stop the vpn connection.
 * It only forwards the stop to the [VpnConnection].
 */
class StopVpnInteractor(private val vpnManager: VpnConnection) : UseCase<EmptyRequest, EmptyResponse>() {

    /**
     * Always reports success. Nothing returned by the connection call is checked before answering.
     */
    protected override suspend fun run(request: EmptyRequest): ResponseBase<EmptyResponse> {
        vpnManager.disconnect()
        return wrapValue(EmptyResponse())
    }
}
