// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the members this app calls.
// Write-only view properties that take resource ids or set several paddings at once.
package org.jetbrains.anko

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals.noGetter

var View.backgroundColorResource: Int
    get() = noGetter()
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var TextView.textColorResource: Int
    get() = noGetter()
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))

var TextView.hintTextColorResource: Int
    get() = noGetter()
    set(colorId) = setHintTextColor(ContextCompat.getColor(context, colorId))

/** The dimension is read in pixels, so the size is set in pixels. */
var TextView.textSizeDimen: Int
    get() = noGetter()
    set(dimenId) = setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(dimenId))

var View.padding: Int
    get() = noGetter()
    set(v) = setPadding(v, v, v, v)

var View.horizontalPadding: Int
    get() = noGetter()
    set(v) = setPadding(v, paddingTop, v, paddingBottom)

var View.verticalPadding: Int
    get() = noGetter()
    set(v) = setPadding(paddingLeft, v, paddingRight, v)

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)
