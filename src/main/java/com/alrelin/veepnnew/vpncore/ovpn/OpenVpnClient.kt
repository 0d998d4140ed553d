package com.alrelin.veepnnew.vpncore.ovpn

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.IBinder
import com.alrelin.veepnnew.logging.VpnLogger
import com.alrelin.veepnnew.model.LoginRequest
import com.alrelin.veepnnew.model.SubscriptionBase
import com.alrelin.veepnnew.vpncore.BaseVpnConnection
import kotlinx.coroutines.delay
import org.openvpn.engine.OpenVpnEngineService

/**
 * The OpenVPN client: hands the config text and the credentials of a [LoginRequest] to the OpenVPN
 * engine service and follows the states it reports. The engine's messages go to the OpenVPN log.
 */
class OpenVpnClient : BaseVpnConnection(), OpenVpnEngineService.Listener {

    private var engine: OpenVpnEngineService? = null
    // The config to start once the engine is bound; null after a disconnect.
    private var request: LoginRequest? = null

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            engine = (service as OpenVpnEngineService.LocalBinder).service
            engine?.setListener(this@OpenVpnClient)
            request?.let { engine?.start(it.commands, it.username, it.password) }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            engine = null
        }
    }

    override suspend fun connect(config: SubscriptionBase?) {
        super.connect(config)

        // A connect while connecting or connected is ignored.
        if (currentStatus != ConnectionStatus.DISCONNECTED)
            return

        val login = config as LoginRequest
        request = login
        val service = engine
        if (service != null)
            service.start(login.commands, login.username, login.password)
        else
            context.bindService(Intent(context, OpenVpnEngineService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Stops the engine and waits until it reports the disconnected state. A connect still waiting
     * for the engine to be bound does not start.
     */
    override suspend fun disconnect() {
        request = null
        val service = engine ?: return

        cancelCoroutines()
        service.stop()

        while (currentStatus != ConnectionStatus.DISCONNECTED)
            delay(100L)
    }

    override fun onStateChanged(status: ConnectionStatus, message: String) {
        VpnLogger.INSTANCE.logInfo(tag, message)
        this.status = status
        notifyStatusChanged(1001, status)
    }

    override fun onStatusChanged(connectionStatus: ConnectionStatus) {
        engine?.showForegroundNotification(connectionStatus)
    }

    override fun stop() {
        engine?.hideNotification()
    }

    override fun isRunning(): Boolean =
        VpnService.prepare(context) == null
}
