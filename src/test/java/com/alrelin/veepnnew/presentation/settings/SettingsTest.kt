/*
 * Drives SettingsActivity under Robolectric for a signed-up user with the VPN service host
 * running, checking protocol choice, kill switch and language. Each test opens the screen, finds
 * views by their shown text through the MenuScreens helpers, taps, and waits until the stored
 * SessionRepository state and the widgets agree. Koin is stopped after each test so setUp can
 * start it again.
 */
package com.alrelin.veepnnew.presentation.settings

import android.app.Activity
import android.support.v7.widget.SwitchCompat
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.VpnServiceHost
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.domain.global.protocol.ProtocolNames
import com.alrelin.veepnnew.model.ConnectionState
import com.alrelin.veepnnew.model.ConnectionState.CONNECTED
import com.alrelin.veepnnew.model.ConnectionState.DISCONNECTED
import com.alrelin.veepnnew.model.LoginRequest
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.shown
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import com.alrelin.veepnnew.presentation.MenuScreens.views
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.VpnViewModel
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun setUp() {
        // The service host is started before the app graph that is built around it.
        VpnServiceHost.start()
        AppGraph.startWithTheVpnServiceHost()
        AppGraph.signUp()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Finds a protocol's radio button as the first child of the row holding its label, so it
     * depends on that row layout; the !! throws if the label is not shown.
     */
    private fun radio(settings: Activity, protocol: String) = (shown(settings, protocol)!!.parent as ViewGroup).getChildAt(0) as RadioButton

    /**
     * single() fails unless the window holds exactly one SwitchCompat, which is taken as the kill
     * switch.
     */
    private fun killSwitch(settings: Activity) = views(settings.window.decorView).filterIsInstance<SwitchCompat>().single()

    @Test
    fun choosingAnotherProtocolSavesIt() {
        val settings = open(SettingsActivity::class.java)
        val ikev2 = settings.getString(R.string.settings_ikev2)
        val openVpn = settings.getString(R.string.settings_ovpn)
        // IKEv2 must be checked before any tap, so the test starts from that choice.
        waitFor { radio(settings, ikev2).isChecked }

        tap(settings, openVpn)

        // The stored protocol, the new button and the old one must all agree, so the buttons act
        // as one exclusive group.
        waitFor { get<SessionRepository>().protocol == ProtocolNames.firstProtocolA() && radio(settings, openVpn).isChecked && !radio(settings, ikev2).isChecked }
    }

    @Test
    fun aProtocolChoiceReconnectsAConnectedVpnWithItsConfigAndCloses() {
        val statuses = mutableListOf<ConnectionState>()
        // Every status the view model emits is recorded, and startOrStopVpn is called once to
        // connect.
        VpnViewModel().apply { getStatus().observeForever { statuses.add(it!!) } }.startOrStopVpn()
        waitFor { statuses.lastOrNull() == CONNECTED }
        // Clearing drops the states seen while connecting, so any DISCONNECTED found later comes
        // from the protocol change.
        statuses.clear()
        val settings = open(SettingsActivity::class.java)

        // The TCP option's label is the string resource formatted with the app name.
        tap(settings, settings.getString(R.string.settings_vpn_amazing_tcp, settings.getString(R.string.app_name)))

        // Passes only once the VPN has dropped, is connected again as its last state, and the
        // settings screen is finishing.
        waitFor { statuses.contains(DISCONNECTED) && statuses.last() == CONNECTED && settings.isFinishing }
        // The cast fails unless the stored config is a LoginRequest, and its commands must include
        // proto tcp.
        assertTrue((get<SessionRepository>().vpnConfig as LoginRequest).commands.contains("proto tcp"))
    }

    @Test
    fun theKillSwitchIsStillSetWhenTheScreenOpensAgain() {
        val settings = open(SettingsActivity::class.java)
        // The language row being shown marks the screen as filled in before the switch is read.
        waitFor { shown(settings, "English") != null }
        assertFalse(killSwitch(settings).isChecked)

        killSwitch(settings).performClick()

        // A new instance of the screen has to read the saved value, not the first screen's widget.
        val again = open(SettingsActivity::class.java)
        waitFor { killSwitch(again).isChecked }
    }

    @Test
    fun choosingAnotherLanguageSetsTheAppsLocale() {
        val settings = open(SettingsActivity::class.java)
        tap(settings, settings.getString(R.string.settings_language))

        tap(settings, "Deutsch")
        // The list marks the chosen language once it is stored.
        waitFor { views(shown(settings, "Deutsch")!!.parent as ViewGroup).filterIsInstance<ImageView>().single().isShown }
        settings.onBackPressed()

        // Locale.getDefault is process-wide, so the choice must be applied beyond the settings
        // activity.
        waitFor { Locale.getDefault().language == "de" }
    }
}
