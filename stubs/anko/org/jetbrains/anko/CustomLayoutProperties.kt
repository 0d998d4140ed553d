// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the members this app calls.
// Layout size constants and margin shorthands.
package org.jetbrains.anko

import android.view.ViewGroup
import org.jetbrains.anko.internals.AnkoInternals.noGetter

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

var ViewGroup.MarginLayoutParams.margin: Int
    get() = noGetter()
    set(v) = setMargins(v, v, v, v)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter()
    set(v) {
        leftMargin = v
        rightMargin = v
    }
