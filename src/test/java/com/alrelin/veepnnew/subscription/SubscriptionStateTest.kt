/*
 * Checks that the SubscriptionState use case maps the current user's subscription to the expected
 * state class, for several mixes of trial, active, slot, end time, confirmation and registration
 * age. Each case stores a new user in AccountRepository, runs the use case with an empty request
 * and compares only the class of the returned subscriptionState, not its contents. The graph must
 * be started before any case runs, and Koin is stopped after each test.
 */
package com.alrelin.veepnnew.subscription

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.model.DefaultSettings
import com.alrelin.veepnnew.model.DefaultSlots
import com.alrelin.veepnnew.model.KindEight
import com.alrelin.veepnnew.model.KindFive
import com.alrelin.veepnnew.model.KindFour
import com.alrelin.veepnnew.model.KindOne
import com.alrelin.veepnnew.model.KindSix
import com.alrelin.veepnnew.model.KindTwo
import com.alrelin.veepnnew.model.Location
import com.alrelin.veepnnew.model.TimedKindThree
import com.alrelin.veepnnew.model.User
import com.alrelin.veepnnew.model.UserSubscription
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionStateTest {
    /**
     * Read once, so every end time and registration time in a test comes from the same instant; it
     * is in milliseconds.
     */
    private val now = System.currentTimeMillis()
    private val location = Location(1, "us-east", "United States", "New York", 1, "us", 0, "0", "0", "0", false)

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Needs AppGraph.start to have run first, since every get reads the graph. endTime is in
     * milliseconds, but registeredAt is in seconds (now / 1000).
     */
    private fun stateOf(trial: Int, active: Int, slot: Int, endTime: Long, confirm: Int = 1, registeredAt: Long = now / 1000): Class<*> {
        val subscription = UserSubscription("Plan", trial, active, now, endTime, now + 1000, slot, 0)
        val user = User(1, "u", "u@mail.test", 1, confirm, registeredAt, 0, 0, 0, "", DefaultSettings("ikev2", location), subscription)
        get<AccountRepository>().setCurrentUser(user)
        // A ResponseError here fails the test with a ClassCastException rather than an assertion
        // message.
        return (SubscriptionState(get(), get(), get()).call(EmptyRequest()) as ResponseSuccess).response.subscriptionState.javaClass
    }

    @Test
    fun eachUserAndSubscriptionMapsToItsState() {
        AppGraph.start()
        // Runs before the test stores any user, so it sees whatever the freshly started graph
        // holds.
        assertEquals(KindOne::class.java, (SubscriptionState(get(), get(), get()).call(EmptyRequest()) as ResponseSuccess).response.subscriptionState.javaClass)
        // 100 seconds on either side of now.
        val later = now + 100_000
        val earlier = now - 100_000
        // Seconds, matching registeredAt: 2 * 86400 = 172800 seconds before now.
        val twoDaysAgo = now / 1000 - 2 * 86400
        // On trial
        assertEquals(TimedKindThree::class.java, stateOf(trial = 1, active = 1, slot = 1, endTime = later))
        assertEquals(TimedKindThree::class.java, stateOf(trial = 1, active = 1, slot = 1, endTime = later, confirm = 0))
        // With confirm = 0 alone the state stays TimedKindThree (the line above); only the older
        // registration turns it into KindTwo.
        assertEquals(KindTwo::class.java, stateOf(trial = 1, active = 1, slot = 1, endTime = later, confirm = 0, registeredAt = twoDaysAgo))
        assertEquals(KindFour::class.java, stateOf(trial = 1, active = 0, slot = 0, endTime = earlier))
        assertEquals(KindFive::class.java, stateOf(trial = 1, active = 0, slot = 0, endTime = later))
        // Not on trial
        assertEquals(DefaultSlots::class.java, stateOf(trial = 0, active = 1, slot = 1, endTime = later))
        // Same as the line above but with slot 0, which gives the same class as an inactive trial
        // that has not yet ended.
        assertEquals(KindFive::class.java, stateOf(trial = 0, active = 1, slot = 0, endTime = later))
        assertEquals(KindEight::class.java, stateOf(trial = 0, active = 0, slot = 1, endTime = earlier))
        assertEquals(KindSix::class.java, stateOf(trial = 0, active = 0, slot = 1, endTime = later))
    }
}
