/*
 * Runs the location interactors against the test backend for a newly signed-up user. Refreshing
 * stores the server's locations, and search filters the stored list. The current location comes
 * from the saved selection, else the user's default. Toggling a favourite reaches callbacks
 * registered on ListRepository. setUp gives each test a new graph and account; tearDown stops
 * Koin.
 */
package com.alrelin.veepnnew.domain.locations

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.core.repository.Callback
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.model.Location
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationJobsTest {
    @Before
    fun setUp() {
        // Starts the graph against the test backend.
        AppGraph.start()
        // Sign-up stores the user and tokens that the location interactors rely on.
        AppGraph.signUp()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The cast to ResponseSuccess makes any error response fail the test.
     */
    private fun search(query: String): List<Location> =
        (SearchLocations(get()).call(SearchLocations.Request(query)) as ResponseSuccess).response.locations

    private fun current(): Location? =
        (GetCurrentLocation(get(), get()).call(EmptyRequest()) as ResponseSuccess).response.location

    @Test
    fun refreshStoresTheServersLocations() {
        assertTrue(RefreshLocationsInteractor(get(), get(), get()).call(EmptyRequest()) is ResponseSuccess)

        // An empty query returns all 8 stored locations. "Ger" matches only Germany. A name with
        // no match gives an empty list, not an error.
        assertEquals(8, search("").size)
        assertEquals(listOf("Germany"), search("Ger").map { it.name })
        assertEquals(emptyList<Location>(), search("Atlantis"))
    }

    @Test
    fun currentLocationFallsBackToTheUsersDefaultThenFollowsTheSelection() {
        RefreshLocationsInteractor(get(), get(), get()).call(EmptyRequest())
        // Before anything is saved, the current location is the user's default region, "us-east".
        assertEquals("us-east", current()!!.region)

        val japan = search("Japan").single()
        // Once a location is saved, the current location follows it.
        SaveLocation(get()).call(SaveLocation.Request(japan))
        assertEquals("jp-tokyo", current()!!.region)
    }

    @Test
    fun favouriteTogglesAndListenersHearIt() {
        RefreshLocationsInteractor(get(), get(), get()).call(EmptyRequest())
        val heard = mutableListOf<List<Location>>()
        // The listener records every list the repository hands over, so the last entry is the
        // newest state.
        val listener = Callback<List<Location>> { heard.add(it) }
        get<ListRepository>().addCallback(listener)

        val france = search("France").single()
        // UpdateLocation flips the favourite flag: this call sets it and the second call below
        // clears it.
        UpdateLocation(get()).call(UpdateLocation.Request(france))
        assertTrue(search("France").single().isFavorite)
        // Room recomputes the list off the main thread and hands it over through the main looper.
        waitFor { heard.lastOrNull()?.single { it.region == "fr-paris" }?.isFavorite == true }

        UpdateLocation(get()).call(UpdateLocation.Request(search("France").single()))
        assertFalse(search("France").single().isFavorite)
        // Unregisters the listener so later list changes no longer reach it.
        get<ListRepository>().removeCallback(listener)
    }
}
