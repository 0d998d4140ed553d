/*
 * Checks the analytics reporter as the application's Koin graph builds it. Events reach the sinks,
 * which log them under the tags "Event" and "FirebaseAnalytics". Some events go out at most once.
 * No test here calls AppGraph.start. The reporter is read from GlobalContext as the application
 * set it up, and Koin is stopped after each test.
 */
package com.alrelin.veepnnew.data.analytics

import android.content.Context
import com.alrelin.veepnnew.data.VersionPrefs
import com.alrelin.veepnnew.data.analytics.providers.AppsFlyerEventSink
import com.alrelin.veepnnew.data.analytics.providers.BaseAppEventSink
import com.alrelin.veepnnew.data.analytics.providers.DefaultEventSink
import com.alrelin.veepnnew.data.analytics.providers.FirebaseEventSink
import com.alrelin.veepnnew.playback.Analytics
import com.alrelin.veepnnew.playback.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsReporterTest {
    private lateinit var analytics: Analytics

    @Before
    fun setUp() {
        // The reporter as BaseApplication's graph (di/AppModules.kt) builds it.
        analytics = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun eventsReachTheSinksAndFirstOpenIsSentOnce() {
        // start() is called twice with a connection between. The second call must not repeat
        // First_open.
        analytics.start()
        analytics.onConnected()
        analytics.start()

        // The same two events appear under both tags, so each event reached both sinks. The second
        // start() logged nothing.
        assertEquals(listOf("First_open", "Connect_successful"), logged("Event"))
        assertEquals(listOf("First_open", "Connect_successful"), logged("FirebaseAnalytics"))
    }

    @Test
    fun bannerShowsAreSentOnceALaunchAndClicksEveryTime() {
        // Both trackTimedAccess and trackNoFreeSlots show the buy-more banner. Only the first show
        // is logged; each click is logged.
        analytics.trackTimedAccess()
        analytics.onBannerClickTimedAccess()
        analytics.trackNoFreeSlots()
        analytics.onBannerClickTimedAccess()

        assertEquals(
            listOf("show_buy_more_button_banner", "click_buy_more_button_banner", "click_buy_more_button_banner"),
            logged("Event")
        )
    }
}
