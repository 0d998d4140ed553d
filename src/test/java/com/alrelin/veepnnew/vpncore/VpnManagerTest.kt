/*
 * Drives VpnConnection through connect and disconnect under Robolectric, with VpnServiceHost
 * running the services, and checks the ConnectionState sequence its listener reports, its final
 * state and the notification text. setUp starts VpnServiceHost, then the graph built for it, takes
 * the VpnConnection from Koin and records each reported state in states; Koin is stopped after
 * each test. The cases cover an IKE server list and a LoginRequest carrying OpenVPN text, a config
 * that throws, a stop while the config is still pending, and a stop before the tunnel service's
 * binding is delivered.
 */
package com.alrelin.veepnnew.vpncore

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import com.alrelin.veepnnew.VpnServiceHost
import com.alrelin.veepnnew.connection.VpnConnection
import com.alrelin.veepnnew.data.analytics.AnalyticsReporter
import com.alrelin.veepnnew.data.analytics.providers.AppsFlyerEventSink
import com.alrelin.veepnnew.data.analytics.providers.BaseAppEventSink
import com.alrelin.veepnnew.data.analytics.providers.DefaultEventSink
import com.alrelin.veepnnew.data.analytics.providers.FirebaseEventSink
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.model.ConnectionState
import com.alrelin.veepnnew.model.ConnectionState.CONFIGURATION
import com.alrelin.veepnnew.model.ConnectionState.CONNECTED
import com.alrelin.veepnnew.model.ConnectionState.CONNECTING
import com.alrelin.veepnnew.model.ConnectionState.DISCONNECTED
import com.alrelin.veepnnew.model.ConnectionState.DISCONNECTING
import com.alrelin.veepnnew.model.LoginRequest
import com.alrelin.veepnnew.model.ServerList
import com.alrelin.veepnnew.model.SubscriptionBase
import com.alrelin.veepnnew.playback.Analytics
import com.alrelin.veepnnew.vpncore.config.ConfigIke
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class VpnManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A thread-safe list, because connect also runs inside GlobalScope coroutines, so the listener
     * can add states from worker threads while the test reads them.
     */
    private val states = CopyOnWriteArrayList<ConnectionState>()
    private lateinit var vpn: VpnConnection

    @Before
    fun setUp() {
        VpnServiceHost.start()
        AppGraph.startWithTheVpnServiceHost()
        vpn = GlobalContext.get().get()
        vpn.addStateListener { states.add(it) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * LAZY, so the value is produced only when connect awaits it.
     */
    private fun config(value: SubscriptionBase) = GlobalScope.async<SubscriptionBase?>(start = CoroutineStart.LAZY) { value }

    /**
     * Lists the EXTRA_TEXT of every notification currently posted, as Robolectric's shadow records
     * them; a notification without text gives null.
     */
    private fun notificationText() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getString(Notification.EXTRA_TEXT) }

    private fun connectAndDisconnect(config: Deferred<SubscriptionBase?>) {
        // Cleared so the list holds only this run's states; the second call in a test starts from
        // the state the first left.
        states.clear()
        // The condition passed to drive is that the last recorded state is CONNECTED.
        VpnServiceHost.drive({ states.lastOrNull() == CONNECTED }) { vpn.connect(config) }
        assertEquals(listOf(CONFIGURATION, CONNECTING, CONNECTED), states)
        assertEquals(CONNECTED, vpn.state)
        // Exactly one notification is expected while connected.
        assertEquals(listOf("Connected"), notificationText())

        VpnServiceHost.drive { vpn.disconnect() }
        assertEquals(listOf(CONFIGURATION, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED), states)
        // After disconnecting, no notification is left.
        assertEquals(emptyList<String>(), notificationText())
    }

    @Test
    fun connectsThroughTheClientOfTheProtocolAndDisconnects() {
        connectAndDisconnect(config(ServerList(listOf(ConfigIke("vpn1.us-east.home.example", "vpn-us", "pw-us-east")))))
        // The same server and credentials as the IKE case, here as a UDP client config on port
        // 1194.
        val openVpnConfig = "client\ndev tun\nproto udp\nremote vpn1.us-east.home.example 1194\nauth-user-pass\n"
        connectAndDisconnect(config(LoginRequest("vpn-us", "pw-us-east", listOf("vpn1.us-east.home.example"), openVpnConfig)))
    }

    @Test
    fun aFailedConfigOrAStopWhileConfiguringEndsDisconnected() {
        // Throws when awaited, so configuration fails; CONNECTING is expected never to be
        // reported.
        val failing = GlobalScope.async<SubscriptionBase?>(start = CoroutineStart.LAZY) { throw IOException("no server config") }
        VpnServiceHost.drive { vpn.connect(failing) }
        assertEquals(listOf(CONFIGURATION, DISCONNECTED), states)

        states.clear()
        // Completes only after 60 seconds, so connect stays stuck awaiting the config.
        val pending = GlobalScope.async<SubscriptionBase?>(start = CoroutineStart.LAZY) { delay(60_000); null }
        // Started in its own coroutine because connect does not return while the config is
        // pending.
        val connect = GlobalScope.async { vpn.connect(pending) }
        // The config is being awaited once the lazy request has started.
        VpnServiceHost.drive({ pending.isActive }) { }
        // Stops while configuring and waits until connect has returned.
        VpnServiceHost.drive({ connect.isCompleted }) { vpn.disconnect() }
        assertEquals(listOf(CONFIGURATION, DISCONNECTED), states)
        assertEquals(DISCONNECTED, vpn.state)
        // Cancelled so the 60-second coroutine does not outlive the test.
        pending.cancel()
    }

    /** Waits while the main thread does not run, so nothing the services post is delivered. */
    private fun waitOffTheMainThread(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Busy-waits on the test thread with Thread.yield for up to 10 seconds; assertTrue then
        // fails if the condition still does not hold.
        while (!condition() && System.currentTimeMillis() < end) Thread.yield()
        assertTrue(condition())
    }

    @Test
    fun aStopBeforeTheServiceIsBoundStillStopsIt() {
        // The services are up and bound to each other, as on a device.
        ShadowLooper.idleMainLooper()
        // Not awaited; connect continues on a GlobalScope worker while the test thread waits.
        GlobalScope.async { vpn.connect(config(ServerList(listOf(ConfigIke("vpn1.us-east.home.example", "vpn-us", "pw-us-east"))))) }
        // The tunnel service is asked to start; its binding is not delivered yet.
        waitOffTheMainThread { VpnServiceHost.starts.get() == 1 }
        // The tunnel ends stopped: the stand-in's log of its states ends DISABLED.
        val log = File(app.filesDir, "vpn.log").apply { delete() }
        // Drives until the log's last line is DISABLED.
        VpnServiceHost.drive({ log.exists() && log.readLines().last() == "DISABLED" }) { vpn.disconnect() }
    }
}
