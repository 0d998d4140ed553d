package com.alrelin.veepnnew.presentation

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.VpnServiceHost
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.data.local.files.FileStore
import com.alrelin.veepnnew.domain.vpn.MakeVpnLogFileInteractor
import com.alrelin.veepnnew.domain.vpn.SaveProtocolUseCase
import com.alrelin.veepnnew.model.ConnectionState
import com.alrelin.veepnnew.model.ConnectionState.CONNECTED
import com.alrelin.veepnnew.model.LoginRequest
import com.alrelin.veepnnew.vpncore.RestartServiceBroadcastReceiver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VpnJobsTest {
    private val app = RuntimeEnvironment.getApplication()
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
        assertTrue((get<SessionRepository>().state as LoginRequest).commands.contains("proto udp"))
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
        RestartServiceBroadcastReceiver().onReceive(app, android.content.Intent(app, RestartServiceBroadcastReceiver::class.java))
        reach(CONNECTED)
    }
}
