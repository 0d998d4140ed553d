package com.alrelin.veepnnew.presentation

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Drives the app's screens (main, menu, sign in, ...) as a user does: reads, types and taps what they show. */
object MenuScreens {
    fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * Runs the main thread, its clock going with real time (the screens' click guards and coroutine
     * delays run on it), until [done] holds, 10 s at most.
     */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
        assertTrue("the screen did not reach the state", done())
    }

    fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    private fun showing(root: View, text: String) = views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.toString() == text }

    /** The shown view with [text], or null. */
    fun shown(root: View, text: String): TextView? = showing(root, text).firstOrNull()

    fun shown(activity: Activity, text: String) = shown(activity.window.decorView, text)

    /** The view that takes a tap on [view]: it or its nearest parent that listens for clicks, or null. */
    private fun taker(view: View?): View? = if (view == null || view.hasOnClickListeners()) view else taker(view.parent as? View)

    /** A tap, then the screens' 300 ms click guard passes. */
    fun tap(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
    }

    /** Taps [text] once it shows: the nearest view that takes the tap gets it. */
    fun tap(root: View, text: String) {
        waitFor { showing(root, text).any { taker(it) != null } }
        tap(showing(root, text).mapNotNull(::taker).first())
    }

    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** Types into the field labelled [label]. */
    fun type(activity: Activity, label: String, text: String) {
        val field = views(activity.window.decorView).first { (it as? TextInputLayout)?.hint?.toString() == label || (it as? EditText)?.hint?.toString() == label }
        ((field as? TextInputLayout)?.editText ?: field as EditText).setText(text)
    }

    /** The fragment a navigation host of the activity shows. */
    fun shownScreen(activity: FragmentActivity) = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    /** The next activity that [from] started, once it has. */
    fun started(from: Activity): Intent {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** Opens the screen that [from] started, as the system does. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = started(from)
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The address the web page screen loaded, or null while it has none. */
    fun loadedUrl(page: Activity): String? =
        views(page.window.decorView).filterIsInstance<WebView>().singleOrNull()?.let { shadowOf(it).lastLoadedUrl }
}
