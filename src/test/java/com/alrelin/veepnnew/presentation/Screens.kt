package com.alrelin.veepnnew.presentation

import android.app.Activity
import android.support.design.widget.TextInputLayout
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alrelin.veepnnew.VpnServiceHost

/** What a screen shows, found as a user finds it: by text, label or kind. */
fun View.find(test: (View) -> Boolean): View? = when {
    test(this) -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(test) }.firstOrNull()
    else -> null
}

fun View.text(text: String) = find { it is TextView && it.isShown && it.text.toString() == text }

fun Activity.text(text: String) = window.decorView.text(text)

/** Taps the shown button or link that reads [text]. */
fun View.tap(text: String) = find { it is TextView && it.isShown && it.isClickable && it.text.toString() == text }!!.performClick()

fun Activity.tap(text: String) = window.decorView.tap(text)

/** Types into the field labelled [label]. */
fun Activity.type(label: String, text: String) {
    val field = window.decorView.find { (it as? TextInputLayout)?.hint?.toString() == label || (it as? EditText)?.hint?.toString() == label }
    ((field as? TextInputLayout)?.editText ?: field as EditText).setText(text)
}

/** The fragment a navigation host of the activity shows. */
val FragmentActivity.shownScreen get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

/** Runs the main looper until [state] holds (10 s at most). */
fun waitFor(state: () -> Boolean) = VpnServiceHost.drive(state) {}
