/*
 * Checks LocationsActivity for a signed-up account: choosing a location, reconnecting to it while
 * the VPN is up, marking favourites, and searching across both tabs. setUp starts VpnServiceHost
 * and a MainActivity. openLocations waits until main shows the server list, pauses and stops main,
 * and opens the locations screen. Tab 0 of the ViewPager holds every location and tab 1 the
 * favourites. Each tab is read through its first RecyclerView and the name view of each row.
 */
package com.alrelin.veepnnew.presentation.locations

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.VpnServiceHost
import com.alrelin.veepnnew.model.ConnectionState.CONNECTED
import com.alrelin.veepnnew.model.ConnectionState.DISCONNECTED
import com.alrelin.veepnnew.model.ConnectionState
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.shown
import com.alrelin.veepnnew.presentation.MenuScreens.type
import com.alrelin.veepnnew.presentation.MenuScreens.views
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.VpnViewModel
import com.alrelin.veepnnew.presentation.locations.favorites.FavoritesFragment
import com.alrelin.veepnnew.presentation.main.MainActivity
import com.alrelin.veepnnew.vpncore.config.ConfigIkeHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The locations screen, opened over the main screen of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class LocationsScreenTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var screen: LocationsActivity

    @Before
    fun setUp() {
        VpnServiceHost.start()
        AppGraph.startWithTheVpnServiceHost()
        AppGraph.signUp()
        // Kept as a controller so that openLocations can pause and stop it and the first test can
        // bring it back.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Opens the screen once the main screen has the server list. The main screen's location row does
     * not open it for this account, whose free plan reads as expired; MainScreenTest taps the row.
     */
    private fun openLocations() {
        waitFor { shown(main.get(), "United States") != null }
        main.pause().stop()
        screen = open(LocationsActivity::class.java)
        // Waits until the full list has 8 items in its adapter; the search test expects the same
        // count again once the filter is cleared.
        waitFor { list(0).adapter!!.itemCount == 8 }
    }

    private val pager get() = screen.findViewById<ViewPager>(R.id.idLocationsViewPager)

    private fun page(tab: Int) = (pager.adapter as LocationsPagerAdapter).getItem(tab)

    private fun list(tab: Int) = views(page(tab).view!!).filterIsInstance<RecyclerView>().first()

    /**
     * Reads the row views the RecyclerView currently holds rather than the adapter, so only rows
     * that have been laid out count.
     */
    private fun names(tab: Int) = (0 until list(tab).childCount).map {
        list(tab).getChildAt(it).findViewById<TextView>(R.id.idLocationsLocationName).text.toString()
    }

    /** The row of [name] in the tab's list: the row itself, or its star. */
    private fun row(tab: Int, name: String) = list(tab).getChildAt(names(tab).indexOf(name))

    /**
     * The star is the third child of the row's first child, so a change to the row layout moves
     * it.
     */
    private fun star(tab: Int, name: String) = ((row(tab, name) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2)

    /**
     * The empty message is built with the searched word, so it matches only while the search text
     * is Atlantis.
     */
    private fun noneFound(tab: Int) = shown(page(tab).view!!, screen.getString(R.string.locations_all_empty, "Atlantis"))

    @Test
    fun pickingALocationClosesTheScreenAndMakesItCurrent() {
        openLocations()
        row(0, "Germany").performClick()
        waitFor { screen.isFinishing }

        // openLocations paused and stopped main; bringing it back lets it show the new current
        // location.
        main.restart().start().resume()
        waitFor { shown(main.get(), "Germany") != null }
    }

    @Test
    fun withTheVpnConnectedPickingAnotherLocationReconnectsToItsServer() {
        val statuses = mutableListOf<ConnectionState>()
        VpnViewModel().apply { getStatus().observeForever { statuses.add(it!!) } }.startOrStopVpn()
        waitFor { statuses.lastOrNull() == CONNECTED }
        openLocations()
        // Cleared so the checks below see only the states from the reconnect: DISCONNECTED
        // somewhere and CONNECTED last.
        statuses.clear()

        row(0, "Germany").performClick()
        waitFor { statuses.contains(DISCONNECTED) && statuses.last() == CONNECTED }
        // ConfigIkeHolder holds the IKE config in use, and after the switch its domain names the
        // Frankfurt server.
        assertEquals(true, ConfigIkeHolder.INSTANCE.configIke!!.domain.contains("de-frankfurt"))
    }

    @Test
    fun theStarMarksAndUnmarksAFavouriteAndTheEmptyFavouritesLeadToTheList() {
        openLocations()
        star(0, "United Kingdom").performClick()
        pager.currentItem = 1
        waitFor { names(1) == listOf("United Kingdom") }

        star(1, "United Kingdom").performClick()
        val favourites = (page(1) as FavoritesFragment).getFavoritesLayout()
        waitFor { names(1).isEmpty() && favourites.emptyView.visibility == View.VISIBLE }
        // The button in the empty favourites view sends the pager back to the first tab.
        favourites.addLocationButton.performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun searchFiltersBothTabsByName() {
        openLocations()
        star(0, "United Kingdom").performClick()
        star(0, "Germany").performClick()
        waitFor { list(1).adapter!!.itemCount == 2 }
        val search = screen.getString(R.string.locations_search)

        // Each type call replaces the search text, so the three steps are separate filters, and
        // the last one clears the search.
        type(screen, search, "Ger")
        waitFor { names(0) == listOf("Germany") && names(1) == listOf("Germany") }
        type(screen, search, "Atlantis")
        waitFor { noneFound(0)?.isShown == true && noneFound(1)?.isShown == true }
        type(screen, search, "")
        waitFor { list(0).adapter!!.itemCount == 8 && list(1).adapter!!.itemCount == 2 && noneFound(0)?.isShown != true }
    }
}
