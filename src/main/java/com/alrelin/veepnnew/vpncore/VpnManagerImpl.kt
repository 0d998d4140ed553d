/*
 * Runs one VPN tunnel at a time and picks its client kind from the type of a resolved subscription
 * config. connect awaits the deferred config in a cancellable job. It then hands a ServerList to
 * the IKEv2 client or a LoginRequest to the OpenVPN client. Each client is created once, reused,
 * and reports its status back through clientListener into setState. setState is the only place
 * state is written: it records the status, forwards it to the current client and notifies
 * listeners.
 */
package com.alrelin.veepnnew.vpncore

import com.alrelin.veepnnew.logging.VpnLogger.INSTANCE as VpnLogger
import com.alrelin.veepnnew.data.dispatcher.toDomainConnectionState
import com.alrelin.veepnnew.playback.Analytics
import com.alrelin.veepnnew.connection.StateListener
import com.alrelin.veepnnew.connection.VpnConnection
import com.alrelin.veepnnew.model.ConnectionState
import com.alrelin.veepnnew.model.LoginRequest
import com.alrelin.veepnnew.model.ServerList
import com.alrelin.veepnnew.model.SubscriptionBase
import com.alrelin.veepnnew.vpncore.ikev2.IkeClient as IkevVpnClient
import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus
import com.alrelin.veepnnew.vpncore.ovpn.OpenVpnClient
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VpnManagerImpl : VpnConnection, KoinComponent {
    /**
     * The client now in use, pointing at openVpnClient or ikevClient; it is set to null by
     * disconnect.
     */
    private var vpnClient: BaseVpnConnection? = null
    /**
     * Holds the config wait's job only while configure runs, so disconnect cancels something only
     * during that wait.
     */
    private var job: Job? = null
    private var openVpnClient: BaseVpnConnection? = null
    private var ikevClient: BaseVpnConnection? = null
    private val tag = javaClass.simpleName
    private val analyticsLazy = inject<Analytics>()

    private inline val analytics: Analytics
        get() = analyticsLazy.value


    override fun getState(): ConnectionState {
        return state.toDomainConnectionState()
    }

    private val supervisorJob = SupervisorJob()
    private val coroutineContext = supervisorJob + Dispatchers.Default

    private val listeners = mutableListOf<StateListener>()

    /**
     * Raw client status; getState and listeners only see it mapped to the domain type.
     */
    private var state = ConnectionStatus.DISCONNECTED

    /**
     * DISCONNECTED stops the current client; any other status is passed to it.
     */
    private fun applyStateToClient(newState: ConnectionStatus) {
        if (newState == ConnectionStatus.DISCONNECTED) {
            vpnClient?.stop()
        } else {
            vpnClient?.onStatusChanged(newState)
        }
    }

    override suspend fun disconnect() {
        VpnLogger.logDebug(tag, "stop vpn (currentClient - $vpnClient) ====")

        // Cancelling makes the await in configure throw, which configure turns into null, so a
        // pending connect ends with DISCONNECTED instead of starting a client.
        job?.cancel()

        // setState is not called here, so state and listeners change only if the client reports a
        // status through clientListener.
        vpnClient?.disconnect()
        vpnClient = null
    }

    private suspend fun startIkev(config: ServerList) {

        // Created with its listener once, then reused by later connects.
        if (ikevClient == null) {
            ikevClient = IkevVpnClient()
            ikevClient?.setListener(clientListener)
        }

        // When isRunning is not true, vpnClient is left unchanged and state stays at the
        // CONFIGURATION set by connect.
        if (ikevClient?.isRunning() != true) {
            VpnLogger.logDebug(tag, "VPN permission denied")
            return
        }

        vpnClient = ikevClient

        ikevClient?.connect(config)
    }

    private suspend fun startOpenVpn(config: LoginRequest) {
        if (openVpnClient == null) {
            openVpnClient = OpenVpnClient()
            openVpnClient?.setListener(clientListener)
        }

        if (openVpnClient?.isRunning() != true) {
            VpnLogger.logDebug(tag, "VPN permission denied")
            return
        }

        vpnClient = openVpnClient

        openVpnClient?.connect(config)
    }

    override suspend fun connect(config: Deferred<SubscriptionBase?>) {
        VpnLogger.logDebug(tag, "start vpn")

        // The old client stays in vpnClient until a start method replaces it, so the CONFIGURATION
        // status below still reaches it.
        if (vpnClient != null) {
            VpnLogger.logDebug(tag, "reconnect")
            vpnClient?.disconnect()
        }

        setState(ConnectionStatus.CONFIGURATION)

        val resolvedConfig = configure(config)

        if (resolvedConfig == null) {
            VpnLogger.logDebug(tag, "config is null")
            setState(ConnectionStatus.DISCONNECTED)
            return
        }

        // A SubscriptionBase of any other subtype matches neither branch and leaves state at
        // CONFIGURATION.
        when (resolvedConfig) {
            is ServerList -> startIkev(resolvedConfig)
            is LoginRequest -> startOpenVpn(resolvedConfig)
        }

    }

    private fun notifyListeners(newState: ConnectionStatus) {
        // A listener added twice is called twice per change.
        listeners.forEach { listener ->
            listener.onStateChanged(newState.toDomainConnectionState())
        }
    }

    override fun addStateListener(onStateChangeListener: StateListener) {
        listeners.add(onStateChangeListener)
    }

    private suspend fun configure(config: Deferred<SubscriptionBase?>): SubscriptionBase? {
        // A fresh job per call; adding it to coroutineContext replaces supervisorJob as the parent
        // of the async below.
        job = SupervisorJob()
        return try {

            job?.let {
                GlobalScope.async(coroutineContext + it) {
                    config.await()
                }.await()
            }
        } catch (e: Exception) {
            // Any exception from the deferred, cancellation included, ends up here as null.
            null
        } finally {
            // Cleared so a later disconnect has nothing left to cancel.
            job = null
        }
    }

    private fun setState(newState: ConnectionStatus) {
        if (newState == ConnectionStatus.CONNECTED) {
            analytics.onConnected()
        }
        state = newState
        applyStateToClient(newState)
        notifyListeners(newState)
        // Runs after listeners; a DISCONNECTED client has already been stopped above.
        vpnClient?.onStatusChanged(newState)
    }

    private val clientListener = object : VpnClientCallback {
        override fun onStateChanged(status: Int, newStatus: ConnectionStatus) {
            // The integer status is ignored; only newStatus is used.
            setState(newStatus)
        }
    }

    interface VpnClientCallback {
        fun onStateChanged(status: Int, newStatus: ConnectionStatus)
    }

    override fun removeStateListener(onStateChangeListener: StateListener) {
        // Removes one matching registration; a listener that was never added is ignored.
        listeners.remove(onStateChangeListener)
    }


}
