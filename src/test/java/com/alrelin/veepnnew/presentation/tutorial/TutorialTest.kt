/*
 * Exercises TutorialActivity: its three-page pager with the page indicator, and the buttons that
 * swap the shown screen to sign in or sign up. The current fragment is read and views are found by
 * their text through MenuScreens helpers. The second test goes from the tutorial to sign in, back,
 * to sign up, to sign in and back again, then registers a fresh address and expects exactly one
 * start of MainActivity.
 */
package com.alrelin.veepnnew.presentation.tutorial

import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.widget.ImageView
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.shownScreen
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import com.alrelin.veepnnew.presentation.MenuScreens.type
import com.alrelin.veepnnew.presentation.MenuScreens.views
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.authorization.signin.SignInFragment
import com.alrelin.veepnnew.presentation.authorization.signup.SignUpFragment
import com.alrelin.veepnnew.presentation.main.MainActivity
import com.rd.PageIndicatorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        // Three pages, so the valid items are 0 to 2.
        assertEquals(3, pager.adapter!!.count)
        // Each page shows its own picture: the first page the first one.
        val firstPage = (pager.adapter as FragmentStatePagerAdapter).getItem(0).view!!
        // The !! throws unless the fragment for item 0 has a view, and that view's single
        // ImageView must be created from img_tutorial_1.
        assertEquals(R.drawable.img_tutorial_1, shadowOf(views(firstPage).filterIsInstance<ImageView>().single().drawable).createdFromResId)

        // Moving to 2 and then back to 1 checks that the indicator follows in both directions, not
        // only forward.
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

        // Back from sign in must return to the tutorial fragment rather than close the activity.
        tutorial.onBackPressed()
        waitFor { shownScreen(tutorial) is TutorialFragment }
        tap(tutorial, tutorial.getString(R.string.tutorial_create_account))
        waitFor { shownScreen(tutorial) is SignUpFragment }

        // Back from sign in, the sign-up screen is built anew and answers each result once.
        tap(tutorial, tutorial.getString(R.string.sign_up_button_sign_in))
        waitFor { shownScreen(tutorial) is SignInFragment }
        tutorial.onBackPressed()
        waitFor { shownScreen(tutorial) is SignUpFragment }
        // A random UUID in the address gives every run a new account.
        type(tutorial, tutorial.getString(R.string.sign_up_email), "user-${java.util.UUID.randomUUID()}@mail.test")
        type(tutorial, tutorial.getString(R.string.sign_up_password), "password1")
        tap(tutorial, tutorial.getString(R.string.sign_up_button_text_sign_up))
        // Waits until some start is queued, without taking it off the queue.
        waitFor { shadowOf(tutorial).peekNextStartedActivity() != null }
        // nextStartedActivity takes the first queued start, which must be MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
        // A second queued start would mean the sign-up result was answered twice.
        assertNull(shadowOf(tutorial).nextStartedActivity)
    }
}
