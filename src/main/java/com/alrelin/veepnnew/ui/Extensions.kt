package com.alrelin.veepnnew.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import org.jetbrains.anko.AnkoComponent

/**
 * The receiver forms the Kotlin layouts call: each hands on to the Java helper of the same name.
 */
fun <T : AnkoComponent<Context>> ViewGroup.addComponent(component: T, init: T.() -> Unit = {}): View =
    ViewGroupKt.addComponent(this, component, init)

fun View.setSelectableBackground() = ViewUtilsKt.setSelectableBackground(this)
