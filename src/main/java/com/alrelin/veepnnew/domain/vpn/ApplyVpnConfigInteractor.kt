/*
 * Restarts the VPN connection so a new config takes effect, but only when the manager is
 * connecting, connected or configuring; in any other state it leaves the connection alone.
 * onAuthorized reads the manager's state, logs it, and for those states launches a coroutine that
 * calls stopVpn and then startVpn, in that order. stopVpn suspends until the dispatched stop
 * interactor reports back, so the start that follows runs after the stop. startVpn builds a
 * StartVpnInteractor from the same dependencies this interactor received and awaits its result.
 */
package com.alrelin.veepnnew.domain.vpn

import com.alrelin.veepnnew.data.dispatcher.InteractorDispatcher
import com.alrelin.veepnnew.data.dispatcher.InteractorWrapper
import com.alrelin.veepnnew.core.KeyValueSink as Logger
import com.alrelin.veepnnew.core.repository.AccountRepository as AccountGateway
import com.alrelin.veepnnew.core.repository.TitleRepository as GetAuthToken
import com.alrelin.veepnnew.core.repository.ListRepository as LocationsGateway
import com.alrelin.veepnnew.core.repository.SessionRepository as VpnConfigGateway
import com.alrelin.veepnnew.core.result.UseCaseAuthorized as BaseAuthorizedInteractor
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.EmptyRequest as SimpleRequest
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.model.ConnectionState
import com.alrelin.veepnnew.connection.ServerListCallback as ErrorDispatcher
import com.alrelin.veepnnew.connection.VpnConnection as VpnManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ApplyVpnConfigInteractor(
    errorDispatcher: ErrorDispatcher, tokenGateway: GetAuthToken,
    private val accountGateway: AccountGateway,
    private val locationsGateway: LocationsGateway,
    private val vpnConfigGateway: VpnConfigGateway,
    private val vpnManager: VpnManager
) : BaseAuthorizedInteractor<SimpleRequest, ApplyVpnConfigInteractor.Response>(
    tokenGateway, errorDispatcher
), KoinComponent {
    /**
     * Resolved through Koin on first use rather than passed in the constructor.
     */
    val logger by inject<Logger>()

    // States in which a running connection has to be restarted to pick up the new config
    private fun isBusy(state: ConnectionState): Boolean {
        return state == ConnectionState.CONNECTING
                || state == ConnectionState.CONNECTED
                || state == ConnectionState.CONFIGURATION
    }

    suspend fun startVpn() {
        val startVpnInteractor =
            StartVpnInteractor(
                errorDispatcher,
                tokenGateway,
                accountGateway,
                locationsGateway,
                vpnConfigGateway,
                vpnManager
            )
        val request = SimpleRequest()
        // Suspends until the start interactor's result is ready, so the restart coroutine ends
        // only after the start has run.
        startVpnInteractor.execute(request, Job()).await()
    }

    override suspend fun onAuthorized(request: SimpleRequest, token: String): ResponseBase<Response> {
        val vpnState = vpnManager.state
        logger.put(name, "vpnState: $vpnState")
        if (isBusy(vpnState)) {
            logger.put(name, "with restart")
            // The restart runs in GlobalScope, so this method returns its response before the stop
            // and start have finished.
            GlobalScope.launch {

                stopVpn()

                startVpn()
            }
            // true means a restart was launched, not that the connection is back up.
            return wrapValue(Response(true))
        } else {
            logger.put(name, "without restart")
            // Covers every state other than the three in isBusy, so no stop or start is issued.
            return wrapValue(Response(false))
        }
    }

    /**
     * Dispatches StopVpnInteractor through InteractorDispatcher and waits until it has run, so the
     * stop can't end the connection that startVpn brings back.
     */
    suspend fun stopVpn() {
        val stopped = CompletableDeferred<EmptyResponse>()
        InteractorDispatcher.dispatch(
            InteractorWrapper(
                StopVpnInteractor(
                    vpnManager
                ), { stopped.complete(it) }, null
            )
        )
        stopped.await()
    }

    /**
     * started is true only on the restart branch of onAuthorized.
     */
    data class Response(val started: Boolean) : UseCase.Response
}
