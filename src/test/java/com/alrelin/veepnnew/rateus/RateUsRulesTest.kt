/*
 * Walks the rate-us rules through one timeline: launches counted by RateUsPromptCheck, connections
 * counted by RateUsDismiss calls, and the prompt decided by RateUsShouldShow. Time is moved by
 * rewinding the first-launch and dismissal times stored in ConnectionControl.
 */
package com.alrelin.veepnnew.rateus

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.connection.ConnectionControl
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.ResponseSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateUsRulesTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The cast fails unless the use case answers with a ResponseSuccess.
     */
    private fun shouldShow() =
        (RateUsShouldShow(get(), get(), get()).call(EmptyRequest()) as ResponseSuccess).response.shouldShow

    /**
     * Counts one connection for each repeat.
     */
    private fun connected(times: Int) = repeat(times) { RateUsDismiss(get()).call(EmptyRequest()) }

    @Test
    fun thePromptWaitsForThreeDaysAndThreeConnectionsThenSevenAfterALater() {
        AppGraph.start()
        val prefs = get<ConnectionControl>()
        RateUsPromptCheck(get(), get(), get()).call(EmptyRequest())
        assertEquals("launches are counted only with an account", 0, prefs.appLaunches)

        AppGraph.signUp()
        RateUsPromptCheck(get(), get(), get()).call(EmptyRequest())
        RateUsPromptCheck(get(), get(), get()).call(EmptyRequest())
        assertEquals(2, prefs.appLaunches)
        val firstLaunch = prefs.firstLaunchTime
        assertTrue(firstLaunch > 0)

        connected(3)
        assertFalse("three connections, but not three days yet", shouldShow())
        // Moving the first launch three days back makes three days appear to have passed, with
        // three connections already made.
        prefs.setFirstLaunchTime(firstLaunch - 3 * day)
        assertTrue(shouldShow())

        RateUsSubmit(get(), get()).call(RateUsSubmit.SubmitRequest(false))
        // Choosing later restarts the wait.
        assertFalse("later: seven days and seven connections from now", shouldShow())
        connected(4)
        // The 4 new connections bring the total to 7, and the dismissal is moved seven days back,
        // so both parts of the later rule are met.
        prefs.setDismissedTime(System.currentTimeMillis() - 7 * day)
        assertTrue(shouldShow())

        RateUsSubmit(get(), get()).call(RateUsSubmit.SubmitRequest(true))
        assertFalse("rated: never again", shouldShow())
    }
}
