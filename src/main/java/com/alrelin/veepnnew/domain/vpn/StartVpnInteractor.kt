/*
 * Connects the VPN for an authorized request by getting the current location and protocol through
 * two nested use cases, then handing the VPN connection a lazily started coroutine that loads,
 * parses and stores the server config. onAuthorized runs these steps in order, yielding between
 * them, and stops early through onAuthorizedNullExit when the location or the protocol is missing.
 * The config coroutine checks that its job is still active before it stores a config or dispatches
 * errors. The protocol decides the config type: config-file protocols give a LoginRequest and
 * domain-list protocols give a ServerList.
 */
package com.alrelin.veepnnew.domain.vpn

import android.text.TextUtils
import android.util.Log
import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.connection.VpnConnection
import com.alrelin.veepnnew.model.Location
import com.alrelin.veepnnew.model.LoginRequest
import com.alrelin.veepnnew.model.RegionConfig
import com.alrelin.veepnnew.model.ServerList
import com.alrelin.veepnnew.model.SubscriptionBase
import com.alrelin.veepnnew.domain.core.protocol.VpnProtocols
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.repository.Result
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.ResponseError
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.core.result.UseCaseAuthorized
import com.alrelin.veepnnew.domain.locations.GetCurrentLocation
import com.alrelin.veepnnew.vpncore.config.ConfigIke as DomainConfig
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.yield

/**
 * Interactor used to connect to the vpn.
 * It gets the current location and the protocol, then builds the VPN config
 * and starts it via the given [VpnConnection].
 */
class StartVpnInteractor(
    errorDispatcher: ServerListCallback,
    tokenGateway: TitleRepository,
    private val accountGateway: AccountRepository,
    private val locationsGateway: ListRepository,
    private val vpnConfigGateway: SessionRepository,
    private val vpnManager: VpnConnection,
) : UseCaseAuthorized<EmptyRequest, EmptyResponse>(tokenGateway, errorDispatcher) {

    /**
     * Returns an unstarted Deferred, so nothing is requested until the VPN connection starts or
     * awaits it; being in GlobalScope, it has no parent and is not cancelled with onAuthorized's
     * job.
     */
    private fun getFutureConfig(token: String, protocol: String, location: Location) =
        GlobalScope.async(start = CoroutineStart.LAZY) {
            val response = vpnConfigGateway.loadServerConfig(token, protocol, location.region, location.type)
            handleConfigResponse(response)
        }

    /**
     * Resolves to the stored config on success, or to null after the errors are dispatched; in
     * both branches a cancelled or missing job first throws CancellationException.
     */
    internal suspend fun handleConfigResponse(result: Result<RegionConfig>): SubscriptionBase? =
        when (result) {
            is SuccessResult -> {
                // Checking before parsing and storing keeps a cancelled load from replacing the
                // stored config.
                checkActive(coroutineContext)
                val vpnConfig = parseVpnConfig(result.data)
                vpnConfigGateway.setVpnConfig(vpnConfig)
                // Reads the stored config back, so a null there ends the work as a cancellation,
                // not a result.
                vpnConfigGateway.getVpnConfig() ?: throw CancellationException("Config = null")
            }

            is ErrorResult -> {
                // The same check keeps errors from a cancelled load away from the dispatcher.
                checkActive(coroutineContext)
                errorDispatcher.dispatch(result.errors)
                null
            }
        }

    /**
     * Throws when the context has no Job at all, not only when the job is inactive, so this fails
     * in any context without a Job.
     */
    private fun checkActive(context: CoroutineContext) {
        val job = context[Job]
        if (job == null || !job.isActive) throw CancellationException("Terminated")
    }

    // Builds the vpn config type that matches the protocol of the response
    private fun parseVpnConfig(response: RegionConfig): SubscriptionBase =
        when (response.protocol) {
            // Protocols are matched by equality with the values from VpnProtocols; any other
            // protocol is logged and throws RuntimeException, which fails the deferred config.
            VpnProtocols.firstConfigFileProtocol(),
            VpnProtocols.secondConfigFileProtocol(),
            VpnProtocols.thirdConfigFileProtocol(),
            VpnProtocols.fourthConfigFileProtocol() -> buildConfig(response)

            VpnProtocols.firstDomainListProtocol(),
            VpnProtocols.secondDomainListProtocol(),
            VpnProtocols.thirdDomainListProtocol() -> buildServerList(response)

            else -> {
                Log.d(name, "Error from parsing vpn config response")
                throw RuntimeException("Error from parsing vpn config response")
            }
        }

    /**
     * Missing domains become an empty list, but configUrl must be set or the non-null assertion
     * throws NullPointerException.
     */
    private fun buildConfig(response: RegionConfig): LoginRequest {
        return LoginRequest(
            response.username,
            response.password,
            response.domains ?: Collections.emptyList(),
            response.configUrl!!
        )
    }

    /**
     * Each domain gets its own DomainConfig sharing one username and password, so three domains
     * give a ServerList of three entries, and null domains give an empty one.
     */
    private fun buildServerList(response: RegionConfig): ServerList {
        val servers = response.domains
        return if (servers != null) {
            val list = servers.map { server ->
                DomainConfig(server, response.username, response.password)
            }

            ServerList(list)
        } else {
            ServerList(Collections.emptyList())
        }
    }

    internal suspend fun getLocation(): Location? =
        run {
            val request = EmptyRequest()
            // Waits for the nested use case; a ResponseError becomes null, so its cause is not
            // passed on from here.
            val response = GetCurrentLocation(accountGateway, locationsGateway).enqueue(request)
            when (val result = response.await()) {
                is ResponseSuccess -> result.response.location
                is ResponseError -> null
            }
        }

    internal suspend fun getProtocol(): String? =
        run {
            val request = EmptyRequest()
            // Same pattern as getLocation: a ResponseError from the protocol use case becomes
            // null.
            val response = GetProtocolUseCase(accountGateway, vpnConfigGateway).enqueue(request)

            when (val result = response.await()) {
                is ResponseSuccess -> result.response.protocol
                is ResponseError -> null
            }
        }

    override suspend fun onAuthorized(request: EmptyRequest, token: String): ResponseBase<EmptyResponse> {
        yield()
        // Each yield gives cancellation a chance to stop the work before the next step starts.
        val location = getLocation() ?: return onAuthorizedNullExit()
        yield()
        val protocol = getProtocol()
        // TextUtils.isEmpty also covers null, so an empty protocol string ends the request the
        // same way a missing one does.
        if (protocol == null || TextUtils.isEmpty(protocol)) return onAuthorizedNullExit()
        yield()
        // connect receives the unstarted deferred and success returns at once, before any config
        // loads, so config failures surface only through errorDispatcher or the deferred itself.
        val config = getFutureConfig(token, protocol, location)
        vpnManager.connect(config)
        return wrapValue(EmptyResponse())
    }

}
