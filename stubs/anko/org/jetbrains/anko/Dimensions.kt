// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the members this app calls.
// dip converts density-independent pixels to whole pixels (truncated); dimen reads a dimension resource.
package org.jetbrains.anko

import android.content.Context
import android.view.View

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

fun View.dip(value: Int): Int = context.dip(value)
fun View.dip(value: Float): Int = context.dip(value)
fun View.dimen(resource: Int): Int = context.dimen(resource)
