/*
 * Drives MainActivity as the splash screen opens it, for an account made by AppGraph.signUp. It
 * checks the VPN button, the drawer, the subscription banner, the rate-us, update and error
 * dialogs, and the server search through a stored dictionary. Plans and server data are changed by
 * reflection on the fields of TestBackend.server, inside synchronized blocks on that object. Some
 * tests also hold the same lock around a tap to keep the backend from answering until the block
 * ends. openMain reaches the fragment's MainUi by reflection, and find walks the fragment tree so
 * that dialog can locate a showing dialog by its tag.
 */
package com.alrelin.veepnnew.presentation.main

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.widget.DrawerLayout
import android.view.View
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.TestBackend
import com.alrelin.veepnnew.VpnServiceHost
import com.alrelin.veepnnew.backend.BackendServer
import com.alrelin.veepnnew.connection.ConnectionControl
import com.alrelin.veepnnew.connection.VpnConnection
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.domain.global.gateways.DGAGateway
import com.alrelin.veepnnew.domain.user.GetUserInteractor
import com.alrelin.veepnnew.model.ConnectionState
import com.alrelin.veepnnew.model.ApiError
import com.alrelin.veepnnew.presentation.GlobalViewModel
import com.alrelin.veepnnew.presentation.MenuScreens.started
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.about.AboutActivity
import com.alrelin.veepnnew.presentation.global.base.BaseFragment
import com.alrelin.veepnnew.presentation.account.AccountActivity
import com.alrelin.veepnnew.presentation.authorization.AuthorizationActivity
import com.alrelin.veepnnew.presentation.getfree.GetFreeActivity
import com.alrelin.veepnnew.presentation.global.dialog.RateUsDialog
import com.alrelin.veepnnew.presentation.help.HelpActivity
import com.alrelin.veepnnew.presentation.locations.LocationsActivity
import com.alrelin.veepnnew.presentation.settings.SettingsActivity
import com.alrelin.veepnnew.presentation.splash.SplashActivity
import com.alrelin.veepnnew.presentation.unable_to_connect.UnableToConnectActivity
import com.alrelin.veepnnew.presentation.web_view.WebViewActivity
import com.alrelin.veepnnew.data.network.global.ApiService
import com.alrelin.veepnnew.rateus.RateUsDismiss
import com.alrelin.veepnnew.rateus.RateUsPromptCheck
import com.alrelin.veepnnew.rateus.RateUsShouldShow
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.usecase.StoreHashUseCase
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.net.ServerSocket
import java.net.URI
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86 400 000.
     */
    private val day = 24 * 60 * 60 * 1000L
    private lateinit var email: String
    private lateinit var main: MainActivity

    /**
     * Only the service host starts here; each test chooses its own AppGraph start, either signIn
     * or the dictionary test's overriding module.
     */
    @Before
    fun setUp() = VpnServiceHost.start()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The app's graph (its context starts services as a device does) and a signed-in account. */
    private fun signIn() {
        AppGraph.startWithTheVpnServiceHost()
        email = AppGraph.signUp()
    }

    /** A record of the replacement, changed as its operator would: the app has no way to. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> backend(field: String): T =
        BackendServer::class.java.getDeclaredField(field).apply { isAccessible = true }.get(TestBackend.server) as T

    private fun plan(): JsonObject {
        // getValue throws when the email has no account, so signIn must have run first.
        val account = backend<Map<String, Any>>("accountsByEmail").getValue(email)
        return account.javaClass.getDeclaredField("subscription").apply { isAccessible = true }.get(account) as JsonObject
    }

    /** The account pays (slots: its free device slots), and the app has seen its plan. */
    private fun pay(slots: Int = 1) {
        // The three properties are changed while holding the server object's lock, the same lock
        // the tests use for every change to its data.
        synchronized(TestBackend.server) {
            plan().addProperty("status", 1)
            plan().addProperty("slot", slots)
            // Sets the end 30 days from now, that is 30 × 86 400 000 ms later.
            plan().addProperty("endTime", System.currentTimeMillis() + 30 * day)
        }
        // The app reads the plan again from the network, so screens opened afterwards see it as
        // paid.
        GetUserInteractor(GetUserInteractor.UserSource.NETWORK, get(), get(), get()).call(EmptyRequest())
    }

    /** Opens the main screen as the splash screen does. */
    private fun openMain(): MainUi {
        // The splash screen gets an empty Intent and is set up; the intent it starts is reused to
        // build MainActivity.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent()).setup()
        val next = started(splash.get())
        // The splash screen finished on opening it; the system destroys it.
        splash.pause().stop().destroy()
        // Empties the started-activity queue, so the next started intent read belongs to the main
        // screen.
        while (shadowOf(splash.get()).nextStartedActivity != null) continue
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val fragment = find(main.supportFragmentManager) { it is MainFragment }!!
        // mainView is a private field, read by reflection to get the MainUi whose views the tests
        // tap.
        return MainFragment::class.java.getDeclaredField("mainView").apply { isAccessible = true }.get(fragment) as MainUi
    }

    /** The account pays; the main screen opens and has its state once the banner goes. */
    private fun openMainPaid(): MainUi {
        pay()
        val ui = openMain()
        waitFor { ui.subscriptionBannerComponent.bannerLayout.visibility == View.GONE }
        return ui
    }

    /**
     * The screen posts an empty error list 100 ms after it learns the server's address; an error
     * posted just before it would be replaced unseen, so the answers that fail wait for it.
     */
    private fun waitForTheErrorsCleared() {
        val fragment = find(main.supportFragmentManager) { it is MainFragment }!!
        // Invoked by reflection with access forced, to fetch the GlobalViewModel the fragment
        // holds.
        val global = BaseFragment::class.java.getDeclaredMethod("getViewModelGlobal").apply { isAccessible = true }.invoke(fragment) as GlobalViewModel
        waitFor { global.errors.value == emptyList<ApiError>() }
    }

    /**
     * Checks the manager's own fragments first, then searches each fragment's child manager in
     * order; returns null when nothing matches.
     */
    private fun find(manager: FragmentManager, match: (Fragment) -> Boolean): Fragment? =
        manager.fragments.firstOrNull(match) ?: manager.fragments.asSequence().mapNotNull { find(it.childFragmentManager, match) }.firstOrNull()

    /**
     * Only a fragment whose dialog is showing counts, so a dismissed dialog with the same tag
     * reads as null; the cast expects every fragment carrying the tag to be a DialogFragment.
     */
    private fun dialog(tag: String) = find(main.supportFragmentManager) { it.tag == tag && (it as DialogFragment).dialog?.isShowing == true } as DialogFragment?

    private fun DialogFragment.press(text: Int) = tap(dialog!!.window!!.decorView, getString(text))

    /**
     * The web pages are opened with their address in the extra_url extra of the started intent.
     */
    private fun page() = started(main).getStringExtra("extra_url")

    /**
     * Calls DGAGateway.isReady on the IO dispatcher and blocks the test thread until it answers.
     */
    private fun dictionarySearchReady() = runBlocking(Dispatchers.IO) { get<DGAGateway>().isReady() }

    /**
     * Collects the content text of every notification the shadow lists, in its order.
     */
    private fun notifications() =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { shadowOf(it).contentText.toString() }

    /**
     * Records each text the status view takes from now on; the tests compare the distinct values
     * to check the order of states.
     */
    private fun statusTexts(ui: MainUi) = mutableListOf<String>().also { seen ->
        ui.statusText.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(text: android.text.Editable) { seen.add(text.toString()) }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    @Test
    fun theVpnButtonConnectsAndDisconnects() {
        signIn()
        // A one-entry dictionary file, stored through StoreHashUseCase before the screen opens.
        val dictionary = File.createTempFile("dictionary", ".json").apply { writeText("""{"span":1,"attempt":1,"version":1,"items":[["http://localhost"]]}""") }
        StoreHashUseCase(get()).call(StoreHashUseCase.StoreHashRequest(dictionary.path))
        val ui = openMainPaid()
        val seen = statusTexts(ui)
        tap(ui.vpnButton)
        waitFor { ui.statusText.text.toString() == app.getString(R.string.main_vpn_connected) }
        // distinct keeps each text only at its first appearance, so setting the same text again
        // does not fail the check.
        assertEquals(listOf(app.getString(R.string.main_vpn_connecting), app.getString(R.string.main_vpn_connected)), seen.distinct())
        // Exactly one notification is posted while the tunnel is up, and its text reads Connected.
        assertEquals(listOf("Connected"), notifications())
        // No server search by the dictionary while the tunnel is up.
        assertFalse(dictionarySearchReady())

        tap(ui.vpnButton)
        waitFor { ui.statusText.text.toString() == app.getString(R.string.main_vpn_disconnected) }
        assertEquals(emptyList<String>(), notifications())
        // After disconnecting, the notification is gone and DGAGateway reports ready again.
        assertTrue(dictionarySearchReady())
    }

    @Test
    fun theXWhileConnectingInterrupts() {
        signIn()
        val ui = openMainPaid()
        // A first connection: the screen's own requests to the replacement are answered by its end.
        tap(ui.vpnButton)
        waitFor { ui.statusText.text.toString() == app.getString(R.string.main_vpn_connected) }
        tap(ui.vpnButton)
        waitFor { ui.statusText.text.toString() == app.getString(R.string.main_vpn_disconnected) }

        val seen = statusTexts(ui)
        // The replacement is busy: the screen shows Connecting while the app waits for the server's settings.
        synchronized(TestBackend.server) {
            tap(ui.vpnButton)
            waitFor { ui.interruptConnectionButton.isShown }
            tap(ui.interruptConnectionButton)
        }
        waitFor { seen.last() == app.getString(R.string.main_vpn_disconnected) }
        assertEquals(listOf(app.getString(R.string.main_vpn_connecting), app.getString(R.string.main_vpn_disconnected)), seen.distinct())
        // The connection itself, not only the screen, must be back to DISCONNECTED.
        assertEquals(ConnectionState.DISCONNECTED, get<VpnConnection>().state)
    }

    @Test
    fun anUnpaidAccountGetsTheRenewDialogAndNoConnection() {
        signIn()
        val ui = openMain()
        // The unpaid account gets NotPaidSubscriptionDialog after the screen opens, and the tap
        // that follows must change nothing.
        waitFor { dialog("NotPaidSubscriptionDialog") != null }
        tap(ui.vpnButton)
        assertEquals(app.getString(R.string.main_vpn_disconnected), ui.statusText.text.toString())
        assertEquals(ConnectionState.DISCONNECTED, get<VpnConnection>().state)
        assertEquals(emptyList<String>(), notifications())
    }

    @Test
    fun theLocationRowOpensTheLocations() {
        signIn()
        tap(openMainPaid().currentLocationContainer)
        assertEquals(LocationsActivity::class.java.name, started(main).component!!.className)
    }

    @Test
    fun theDrawerRowsOpenTheirScreens() {
        signIn()
        val ui = openMainPaid()
        var opening = false
        // Robolectric draws no frames, so the drawer's slide never ends: its start is what shows.
        ui.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(state: Int) { opening = state == DrawerLayout.STATE_SETTLING }
        })
        tap(ui.menuButton)
        assertTrue(opening)
        val drawer = ui.navigationComponent
        tap(drawer.accountItem)
        // Each started call takes its intent off the queue, so every row's check sees its own
        // intent.
        assertEquals(AccountActivity::class.java.name, started(main).component!!.className)
        tap(drawer.upgradeItem)
        // The upgrade row opens a web page whose address is upgrade_link formatted with the app
        // name.
        assertEquals(app.getString(R.string.upgrade_link, app.getString(R.string.app_name)), page())
        tap(drawer.settingsItem)
        assertEquals(SettingsActivity::class.java.name, started(main).component!!.className)
        tap(drawer.helpItem)
        assertEquals(HelpActivity::class.java.name, started(main).component!!.className)
        tap(drawer.aboutItem)
        assertEquals(AboutActivity::class.java.name, started(main).component!!.className)
        tap(drawer.getFreeItem)
        assertEquals(GetFreeActivity::class.java.name, started(main).component!!.className)
    }

    @Test
    fun theBannerTellsTheStateAndItsButtonActs() {
        signIn()
        // A fresh sign-up has no paid plan, so the banner shows the end-of-subscription text and
        // its button opens the upgrade page.
        var banner = openMain().subscriptionBannerComponent
        waitFor { banner.bannerText.text.toString() == app.getString(R.string.banner_text_end_subscription) }
        assertEquals(app.getString(R.string.banner_button_end_subscription), banner.bannerButton.text.toString())
        tap(banner.bannerButton)
        assertEquals(app.getString(R.string.upgrade_link, app.getString(R.string.app_name)), page())

        // Paid but with 0 slots: once reopened, the banner shows the full-slots text and its
        // button opens slots_link.
        pay(slots = 0)
        // openMain builds a new MainActivity and stores it in main, so page reads from the new
        // screen.
        banner = openMain().subscriptionBannerComponent
        waitFor { banner.bannerText.text.toString() == app.getString(R.string.banner_text_full_slots) }
        tap(banner.bannerButton)
        assertEquals(app.getString(R.string.slots_link), page())
    }

    /** Three days and three connections since the first launch: the prompt's rules hold. */
    private fun rateUsDialog(): RateUsDialog {
        signIn()
        RateUsPromptCheck(get(), get(), get()).call(EmptyRequest())
        // Moves the first launch 3 days back: now minus 3 × 86 400 000 ms.
        get<ConnectionControl>().setFirstLaunchTime(System.currentTimeMillis() - 3 * day)
        repeat(3) { RateUsDismiss(get()).call(EmptyRequest()) }
        openMainPaid()
        waitFor { dialog("RateUs") != null }
        return dialog("RateUs") as RateUsDialog
    }

    @Test
    fun aLowRatingAsksForFeedbackByEmail() {
        val rateUs = rateUsDialog()
        // The rating is set directly, without touch; 2 leads to the feedback dialog here, and 5
        // leads to the store in the next test.
        rateUs.mRatingBar.rating = 2f
        tap(rateUs.positiveButton)
        waitFor { dialog("Feedback") != null }
        dialog("Feedback")!!.press(R.string.feedback_dialog_positive_button)
        val email = started(main).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.support_email), email.data!!.schemeSpecificPart)
    }

    @Test
    fun aHighRatingOpensTheStore() {
        val rateUs = rateUsDialog()
        rateUs.mRatingBar.rating = 5f
        tap(rateUs.positiveButton)
        // The store address is built from the app's package name.
        assertEquals("market://details?id=${app.packageName}", started(main).dataString)
    }

    @Test
    fun laterPutsThePromptOff() {
        val rateUs = rateUsDialog()
        tap(rateUs.negativeButton)
        // Checked right after the tap, so the dialog must close at once.
        assertTrue(dialog("RateUs") == null)
        // Polled until the stored rules say the prompt should not show, and no activity may have
        // been started along the way.
        waitFor { !(RateUsShouldShow(get(), get(), get()).call(EmptyRequest()) as ResponseSuccess).response.shouldShow }
        assertTrue(shadowOf(main).peekNextStartedActivity() == null)
    }

    @Test
    fun aNewerAppVersionRaisesTheUpdatePrompt() {
        signIn()
        val version = backend<JsonObject>("data").getAsJsonObject("appVersions").getAsJsonObject("android")
        // Raised above the 2000001 that the finally block restores, so the app sees a newer
        // version and shows PlayStoreDialog.
        synchronized(TestBackend.server) { version.addProperty("version", 2000002) }
        try {
            openMain()
            waitFor { dialog("PlayStoreDialog") != null }
            dialog("PlayStoreDialog")!!.press(R.string.dialog_play_store_button)
            assertEquals(Intent.ACTION_VIEW, started(main).action)
        } finally {
            // Restored even when the test fails, since the server's data is used again by later
            // tests.
            synchronized(TestBackend.server) { version.addProperty("version", 2000001) }
        }
    }

    @Test
    fun anUnauthorizedAnswerSignsOut() {
        signIn()
        synchronized(TestBackend.server) {
            // Clearing both session maps leaves the app's tokens unknown to the backend, so its
            // next request is answered as unauthorized.
            backend<MutableMap<String, Any>>("sessionsByAccess").clear()
            backend<MutableMap<String, Any>>("sessionsByRefresh").clear()
            openMain()
            // The test waits for the empty error list while still holding the lock, so the failing
            // answers come only after release and their error is not overwritten.
            waitForTheErrorsCleared()
        }
        assertEquals(AuthorizationActivity::class.java.name, started(main).component!!.className)
        assertTrue(get<AccountRepository>().currentUser == null)
    }

    @Test
    fun aRegionWithoutServersShowsTheUnavailableServersDialog() {
        signIn()
        val servers = backend<JsonObject>("data").getAsJsonObject("servers")
        // remove returns the removed element, which is kept to be put back in finally.
        val removed = synchronized(TestBackend.server) { servers.remove("us-east") }
        try {
            val ui = openMainPaid()
            waitForTheErrorsCleared()
            tap(ui.vpnButton)
            waitFor { dialog("NoAvailableServers") != null }
        } finally {
            synchronized(TestBackend.server) { servers.add("us-east", removed) }
        }
    }

    @Test
    fun theUnableToConnectLinkOpensItsScreen() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val ui = openMainPaid()
        assertEquals(app.getString(R.string.main_unable_to_connect), ui.unableToConnectLink.text.toString())
        tap(ui.unableToConnectLink)
        assertEquals(UnableToConnectActivity::class.java.name, started(main).component!!.className)
    }

    @Test
    fun theFindingServerDialogShowsWhileTheDictionaryIsSearched() {
        // Binds a free port and closes it at once, leaving a port number that nothing listens on.
        val dead = ServerSocket(0).use { it.localPort }
        // Another free port, opened again later to accept connections without answering them.
        val held = ServerSocket(0).use { it.localPort }
        // The set address does not answer: the app's ApiService points at a closed port.
        AppGraph.start(module(override = true) {
            single<ApiService> {
                Retrofit.Builder().client(get<OkHttpClient>()).addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CoroutineCallAdapterFactory()).baseUrl("http://localhost:$dead/")
                    .build().create(ApiService::class.java)
            }
        })
        // The port of the backend address, listed in the dictionary after the held port.
        val live = URI(BuildConfig.BACKEND_URL).port
        val file = File.createTempFile("dictionary", ".json")
        file.writeText("""{"span":1,"attempt":2,"version":1,"items":[["http://localhost:"],["$held","$live"]]}""")
        StoreHashUseCase(get()).call(StoreHashUseCase.StoreHashRequest(file.path))
        email = AppGraph.signUp()

        // The first address of the dictionary now takes requests and keeps them unanswered.
        ServerSocket(held).use {
            openMain()
            waitFor { dialog("FindingServer") != null }
        }
        // Closing held fails its hanging requests, after which the dialog must go away.
        waitFor { dialog("FindingServer") == null }
    }
}
