package com.alrelin.veepnnew.presentation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Drives the menu's screens (settings, account, help, about, ...) as a user does: reads and taps what they show. */
object MenuScreens {
    fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /** Runs the main thread, its clock going with real time, until [done] holds, 10 s at most. */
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

    /** The shown view with [text], or null. */
    fun shown(activity: Activity, text: String): TextView? =
        views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** Taps [text] once it shows: the nearest view that takes the tap gets it. */
    fun tap(activity: Activity, text: String) {
        waitFor { shown(activity, text) != null }
        var view: View = shown(activity, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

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
