package com.alrelin.veepnnew.presentation.tutorial

import android.support.v4.view.ViewPager
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.presentation.authorization.signin.SignInFragment
import com.alrelin.veepnnew.presentation.authorization.signup.SignUpFragment
import com.alrelin.veepnnew.presentation.shownScreen
import com.alrelin.veepnnew.presentation.tap
import com.alrelin.veepnnew.presentation.waitFor
import com.rd.PageIndicatorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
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
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        tutorial.tap(tutorial.getString(R.string.tutorial_log_in))
        waitFor { tutorial.shownScreen is SignInFragment }

        tutorial.onBackPressed()
        waitFor { tutorial.shownScreen is TutorialFragment }
        tutorial.tap(tutorial.getString(R.string.tutorial_create_account))
        waitFor { tutorial.shownScreen is SignUpFragment }
    }
}
