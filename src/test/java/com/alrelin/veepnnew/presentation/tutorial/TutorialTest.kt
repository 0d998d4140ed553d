package com.alrelin.veepnnew.presentation.tutorial

import android.support.v4.view.ViewPager
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.shownScreen
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.authorization.signin.SignInFragment
import com.alrelin.veepnnew.presentation.authorization.signup.SignUpFragment
import com.rd.PageIndicatorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pagesSwipeWithTheIndicatorFollowing() {
        AppGraph.start()
        val tutorial = open(TutorialActivity::class.java)
        val pager = tutorial.findViewById<ViewPager>(R.id.idTutorialViewPager)
        val indicator = tutorial.findViewById<PageIndicatorView>(R.id.idTutorialViewPagerIndicator)
        assertEquals(3, pager.adapter!!.count)

        pager.currentItem = 2
        assertEquals(2, indicator.selection)
        pager.currentItem = 1
        assertEquals(1, indicator.selection)
    }

    @Test
    fun itsButtonsOpenSignInAndSignUp() {
        AppGraph.start()
        val tutorial = open(TutorialActivity::class.java)
        tap(tutorial, tutorial.getString(R.string.tutorial_log_in))
        waitFor { shownScreen(tutorial) is SignInFragment }

        tutorial.onBackPressed()
        waitFor { shownScreen(tutorial) is TutorialFragment }
        tap(tutorial, tutorial.getString(R.string.tutorial_create_account))
        waitFor { shownScreen(tutorial) is SignUpFragment }
    }
}
