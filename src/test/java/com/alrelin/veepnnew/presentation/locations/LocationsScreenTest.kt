package com.alrelin.veepnnew.presentation.locations

import android.content.Context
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
import com.alrelin.veepnnew.presentation.VpnViewModel
import com.alrelin.veepnnew.presentation.locations.favorites.FavoritesFragment
import com.alrelin.veepnnew.presentation.find
import com.alrelin.veepnnew.presentation.main.MainActivity
import com.alrelin.veepnnew.presentation.text
import com.alrelin.veepnnew.presentation.type
import com.alrelin.veepnnew.presentation.waitFor
import com.alrelin.veepnnew.vpncore.config.ConfigIkeHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The locations screen as a signed-in user opens it from the main screen's location row. */
@RunWith(RobolectricTestRunner::class)
class LocationsScreenTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var screen: LocationsActivity

    @Before
    fun setUp() {
        VpnServiceHost.start()
        AppGraph.start(module(override = true) { single<Context> { VpnServiceHost.context } })
        AppGraph.signUp()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Taps the main screen's location row once the server list is in, and opens the screen it starts. */
    private fun openLocations() {
        waitFor { main.get().text("United States") != null }
        (main.get().text("United States")!!.parent as View).performClick()
        main.pause().stop()
        screen = Robolectric.buildActivity(LocationsActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        waitFor { list(0).adapter!!.itemCount == 8 }
    }

    private val pager get() = screen.findViewById<ViewPager>(R.id.idLocationsViewPager)

    private fun page(tab: Int) = (pager.adapter as LocationsPagerAdapter).getItem(tab)

    private fun list(tab: Int) = page(tab).view!!.find { it is RecyclerView } as RecyclerView

    private fun names(tab: Int) = (0 until list(tab).childCount).map {
        list(tab).getChildAt(it).findViewById<TextView>(R.id.idLocationsLocationName).text.toString()
    }

    /** The row of [name] in the tab's list: the row itself, or its star. */
    private fun row(tab: Int, name: String) = list(tab).getChildAt(names(tab).indexOf(name))

    private fun star(tab: Int, name: String) = ((row(tab, name) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2)

    private fun noneFound(tab: Int) = page(tab).view!!.text(screen.getString(R.string.locations_all_empty, "Atlantis"))

    @Test
    fun pickingALocationClosesTheScreenAndMakesItCurrent() {
        openLocations()
        row(0, "Germany").performClick()
        waitFor { screen.isFinishing }

        main.restart().start().resume()
        waitFor { main.get().text("Germany") != null }
    }

    @Test
    fun withTheVpnConnectedPickingAnotherLocationReconnectsToItsServer() {
        val statuses = mutableListOf<ConnectionState>()
        VpnViewModel().apply { getStatus().observeForever { statuses.add(it!!) } }.startOrStopVpn()
        waitFor { statuses.lastOrNull() == CONNECTED }
        openLocations()
        statuses.clear()

        row(0, "Germany").performClick()
        waitFor { statuses.contains(DISCONNECTED) && statuses.last() == CONNECTED }
        assertEquals(true, ConfigIkeHolder.INSTANCE.configIke!!.domain.contains("de-frankfurt"))
    }

    @Test
    fun theStarMarksAndUnmarksAFavouriteAndTheEmptyFavouritesLeadToTheList() {
        openLocations()
        star(0, "United Kingdom").performClick()
        pager.currentItem = 1
        waitFor { names(1) == listOf("United Kingdom") }

        star(1, "United Kingdom").performClick()
        val favourites = (page(1) as FavoritesFragment).createDefaultDismissListener()
        waitFor { names(1).isEmpty() && favourites.emptyView.visibility == View.VISIBLE }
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

        screen.type(search, "Ger")
        waitFor { names(0) == listOf("Germany") && names(1) == listOf("Germany") }
        screen.type(search, "Atlantis")
        waitFor { noneFound(0)?.isShown == true && noneFound(1)?.isShown == true }
        screen.type(search, "")
        waitFor { list(0).adapter!!.itemCount == 8 && list(1).adapter!!.itemCount == 2 && noneFound(0)?.isShown != true }
    }
}
