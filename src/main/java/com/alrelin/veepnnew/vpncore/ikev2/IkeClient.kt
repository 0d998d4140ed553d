package com.alrelin.veepnnew.vpncore.ikev2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.alrelin.veepnnew.model.ServerList as IkeVpnConfig
import com.alrelin.veepnnew.model.SubscriptionBase
import com.alrelin.veepnnew.vpncore.BaseVpnConnection
import com.alrelin.veepnnew.vpncore.config.ConfigIke as VpnServer
import com.alrelin.veepnnew.vpncore.config.VpnStateTracker
import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.strongswan.android.logic.CharonVpnService
import org.strongswan.android.logic.VpnStateService

class IkeClient : BaseVpnConnection() {

    private var vpnService: CharonVpnService? = null
    private var stateSubscription: ReceiveChannel<VpnStateService.State>? = null
    private var connectInProgress: Boolean = false

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            vpnService = (service as CharonVpnService.LocalBinder).service
        }

        override fun onServiceDisconnected(className: ComponentName) {
            vpnService = null
        }
    }

    /**
     * Shows the service's foreground notification for the given status.
     */
    override fun onStatusChanged(status: ConnectionStatus) {
        vpnService?.showForegroundNotification(status)
    }

    private fun filterProfiles(servers: List<VpnServer>): List<VpnServer> {
        return servers
    }

    private val VpnStateService.State.toVpnStatus: ConnectionStatus
        get() = when (this) {
            VpnStateService.State.CONNECTING -> ConnectionStatus.CONNECTING
            VpnStateService.State.CONNECTED -> ConnectionStatus.CONNECTED
            VpnStateService.State.DISCONNECTING -> ConnectionStatus.DISCONNECTING
            // DISABLED maps to DISCONNECTED, the state disconnect waits for.
            VpnStateService.State.DISABLED -> ConnectionStatus.DISCONNECTED
        }

    /**
     * While the server loop runs, swings between CONNECTING and DISCONNECTING are not reported; a
     * move to CONNECTED or DISCONNECTED always is.
     */
    private fun shouldNotify(oldStatus: ConnectionStatus, newStatus: ConnectionStatus): Boolean {

        if (!connectInProgress)
            return true

        if (oldStatus == ConnectionStatus.CONNECTING ||
            oldStatus == ConnectionStatus.DISCONNECTING
        ) {
            if (newStatus == ConnectionStatus.CONNECTING ||
                newStatus == ConnectionStatus.DISCONNECTING
            ) {
                return false
            }
        }

        return true
    }

    private fun updateStatus(newStatus: ConnectionStatus) {

        // The previous status must be read before it is overwritten for shouldNotify to compare
        // them.
        val oldStatus = status
        status = newStatus

        if (shouldNotify(oldStatus, newStatus))
            notifyStatusChanged(1001, status)
    }

    private fun cancelStateSubscription() {
        stateSubscription?.cancel()
        stateSubscription = null
    }


    /**
     * Binds to the VPN service unless it is already bound.
     */
    private fun bindVpnService() {

        if (vpnService != null)
            return

        val intent = Intent(context, CharonVpnService::class.java)
        // vpnService is set later in onServiceConnected, so it can still be null right after this
        // call.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Starts the VPN service.
     */
    private fun startVpnService() {
        val intent = Intent(context, CharonVpnService::class.java)
        intent.putExtras(Bundle())

        context.startService(intent)
    }

    /**
     * Subscribes to changes to the current state and saves the subscription so we can stop
     * listening later. Only a single subscription can exist at a time.
     */
    private fun subscribeToStateChanges() {

        if (stateSubscription != null)
            return

        stateSubscription = VpnStateTracker.INSTANCE.state
        GlobalScope.launch {
            stateSubscription?.consumeEach { state ->
                Log.d(tag, "state - $state")
                updateStatus(state.toVpnStatus)
            }
        }
    }

    /**
     * Stops the VPN service and waits until it reports the disconnected state.
     */
    override suspend fun disconnect() {

        // A connect that has started the service but not yet got its binding is stopped once bound.
        while (vpnService == null && connectInProgress) delay(100L)

        // Without a bound service there is nothing to stop.
        vpnService ?: return

        cancelCoroutines()

        val intent = Intent(context, CharonVpnService::class.java)

        context.startService(intent)

        // Cleared before waiting, so the DISCONNECTING and DISCONNECTED states that follow are
        // always reported.
        connectInProgress = false

        /** Block until the service enters in a disconnected state, then drop the
         * state subscription.
         */
        while (currentStatus != ConnectionStatus.DISCONNECTED)
            // There is no time limit; this returns only once DISCONNECTED has been seen.
            delay(100L)

        cancelStateSubscription()
    }

    /**
     * Hides the service notification.
     */
    override fun stop() {
        vpnService?.hideNotification()
    }

    override suspend fun connect(config: SubscriptionBase?) {

        super.connect(config)

        coroutineContext?.let { launchContext ->
            GlobalScope.launch(launchContext) {
                // A connect while connecting or connected is ignored.
                if (currentStatus != ConnectionStatus.DISCONNECTED)
                    return@launch

                subscribeToStateChanges()
                // A null or non-IKE config throws at this cast.
                connectInternal((config as IkeVpnConfig).servers)
            }
        }
    }

    /**
     * Installs the profile of [server], starts the service and waits until it is connected
     * or the timeout expires.
     */
    private suspend fun tryConnect(server: VpnServer) =
        withTimeout(timeoutMillis) {

            ProfileInstaller.install(server)

            startVpnService()
            bindVpnService()

            // Joining keeps the timeout running; on expiry withTimeout cancels this poller.
            GlobalScope.launch(coroutineContext) {
                while (isActive) {

                    if (currentStatus != ConnectionStatus.CONNECTED) {
                        delay(100L)
                    } else
                        break
                }
            }.join()
        }

    /**
     * Tries the servers one after another until one is connected or the calling job
     * is no longer active.
     */
    private suspend fun connectInternal(allServers: List<VpnServer>) {

        val servers = filterProfiles(allServers)

        // An empty list must stop here, since servers[i] and i %= 0 would both throw.
        if (servers.isEmpty())
            return

        connectInProgress = true

        var i = 0

        // Servers are tried in a ring until one connects or this job is cancelled; with 3 servers
        // the order is 0, 1, 2, 0, 1 and so on.
        while (kotlin.coroutines.coroutineContext[Job]?.isActive == true &&
            currentStatus != ConnectionStatus.CONNECTED
        ) {
            try {
                tryConnect(servers[i])
            } catch (e: Exception) {
                // a failed or timed-out attempt moves on to the next server
            }
            i++
            i %= servers.size
        }

        connectInProgress = false
    }

    override fun isRunning(): Boolean =
        CharonVpnService.prepare(context) == null
}
