/*
 * Drives the VPN use cases for a signed-up account: connecting through VpnViewModel, the protocol
 * choice, the report log file, the restart broadcast, and the order in which InteractorDispatcher
 * runs start and stop interactors. setUp starts VpnServiceHost before
 * AppGraph.startWithTheVpnServiceHost, signs up, and records every status the view model emits
 * into statuses. HeldVpn is a VpnConnection whose connect suspends on a gate that the test opens,
 * so queued work can be watched while a start is in flight.
 */
package com.alrelin.veepnnew.presentation

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.VpnServiceHost
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.connection.StateListener
import com.alrelin.veepnnew.connection.VpnConnection
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.data.dispatcher.InteractorDispatcher
import com.alrelin.veepnnew.data.dispatcher.InteractorWrapper
import com.alrelin.veepnnew.data.local.files.FileStore
import com.alrelin.veepnnew.domain.vpn.MakeVpnLogFileInteractor
import com.alrelin.veepnnew.domain.vpn.SaveProtocolUseCase
import com.alrelin.veepnnew.domain.vpn.StartVpnInteractor
import com.alrelin.veepnnew.domain.vpn.StopVpnInteractor
import com.alrelin.veepnnew.model.ConnectionState
import com.alrelin.veepnnew.model.ConnectionState.CONNECTED
import com.alrelin.veepnnew.model.LoginRequest
import com.alrelin.veepnnew.model.SubscriptionBase
import com.alrelin.veepnnew.vpncore.RestartServiceBroadcastReceiver
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class VpnJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the observer set in setUp; reach looks only at the latest entry, so a state that
     * was passed through earlier does not satisfy it.
     */
    private val statuses = mutableListOf<ConnectionState>()
    private lateinit var vpn: VpnViewModel

    @Before
    fun setUp() {
        VpnServiceHost.start()
        AppGraph.startWithTheVpnServiceHost()
        AppGraph.signUp()
        vpn = VpnViewModel()
        vpn.getStatus().observeForever { statuses.add(it!!) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun reach(state: ConnectionState) = waitFor { statuses.lastOrNull() == state }

    @Test
    fun anOpenVpnProtocolConnectsThroughTheOpenVpnClient() {
        // Chosen earlier in Settings: a choice made now would restart the connection below.
        SaveProtocolUseCase(get()).call(SaveProtocolUseCase.Request("openvpn_udp"))
        vpn.startOrStopVpn()
        reach(CONNECTED)
        // The stored config is cast to LoginRequest, and its commands must hold the udp line
        // chosen above.
        assertTrue((get<SessionRepository>().vpnConfig as LoginRequest).commands.contains("proto udp"))
    }

    @Test
    fun theReportLogHoldsTheServersAndTheVpnLogs() {
        vpn.startOrStopVpn()
        reach(CONNECTED)
        val interactor = MakeVpnLogFileInteractor(get(), get(), get(), get())
        interactor.call(MakeVpnLogFileInteractor.Request(300))

        val report = get<FileStore>().reportLogFile.readText()
        assertTrue(report.contains("Last vpn server\nDomain: vpn1.us-east.home.example"))
        assertTrue(report.contains("API server\nDomain: localhost"))
        assertTrue(report.contains("============ IKEv2 VPN ============"))
    }

    @Test
    fun theRestartBroadcastStartsTheVpn() {
        // The receiver is called directly with the application as its context, and the VPN must
        // reach CONNECTED from that call alone.
        RestartServiceBroadcastReceiver().onReceive(app, android.content.Intent(app, RestartServiceBroadcastReceiver::class.java))
        reach(CONNECTED)
    }

    /** A VPN whose connect waits until [gate] opens; it notes a disconnect made meanwhile. */
    private class HeldVpn : VpnConnection {
        @Volatile var gate = CompletableDeferred<Unit>()
        @Volatile var connects = 0
        @Volatile var connecting = false
        @Volatile var disconnectedWhileConnecting = false
        /**
         * It always reports DISCONNECTED and keeps no listeners, so the interactors see no state
         * change coming from this connection.
         */
        override fun getState() = ConnectionState.DISCONNECTED
        override suspend fun connect(subscription: Deferred<SubscriptionBase?>) {
            connecting = true
            // Counted before suspending, so once connects reaches a number, that start is known to
            // be held at the gate.
            connects++
            gate.await()
            connecting = false
        }
        override suspend fun disconnect() {
            if (connecting) disconnectedWhileConnecting = true
        }
        override fun addStateListener(listener: StateListener) {}
        override fun removeStateListener(listener: StateListener) {}
    }

    @Test
    fun startsAndStopsDispatchedWhileAStartRunsWaitForItAndEachStartHearsItsOwnResult() {
        val held = HeldVpn()
        val heard = CopyOnWriteArrayList<String>()
        // The callback appends the name to heard, and the test reads heard as the order in which
        // results came back.
        fun start(name: String) = InteractorDispatcher.dispatch(InteractorWrapper.ScopedInteractorWrapper(
            StartVpnInteractor(get(), get(), get(), get(), get(), held), { heard += name }, null))
        fun stop(name: String) = InteractorDispatcher.dispatch(InteractorWrapper(StopVpnInteractor(held), { heard += name }, null))

        try {
            start("first")
            waitFor { held.connects == 1 }
            // Dispatched while the first start is held. After the gate opens, both starts are
            // heard, first before second, and connects reaches 2; the next round waits for 3.
            start("second")
            held.gate.complete(Unit)
            waitFor { heard.size == 2 }
            assertEquals(listOf("first", "second"), heard)

            // A fresh gate is needed because the old one is already complete and would let the
            // third start through at once.
            held.gate = CompletableDeferred()
            start("third")
            waitFor { held.connects == 3 }
            // Both stops are dispatched while the third start waits. heard must end with only stop
            // B after third, so stop A never reports a result.
            stop("stop A")
            stop("stop B")
            // Half a second for a stop that would overtake the start; none may.
            val end = System.currentTimeMillis() + 500
            while (!held.disconnectedWhileConnecting && System.currentTimeMillis() < end) Thread.sleep(10)
            assertFalse(held.disconnectedWhileConnecting)
            held.gate.complete(Unit)
            waitFor { heard.size == 4 }
            assertEquals(listOf("first", "second", "third", "stop B"), heard)
        } finally {
            // A start left waiting would hold the authorized use cases' lock for the next tests.
            held.gate.complete(Unit)
        }
    }
}
