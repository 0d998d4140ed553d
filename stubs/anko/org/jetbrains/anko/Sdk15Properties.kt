// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the members this app calls.
// Platform setters written as properties.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals.noGetter

var View.backgroundColor: Int
    get() = noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = noGetter()
    set(v) = setBackgroundResource(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) = setBackground(v)

var TextView.textColor: Int
    get() = noGetter()
    set(v) = setTextColor(v)

var TextView.hintResource: Int
    get() = noGetter()
    set(v) = setHint(v)

var TextView.singleLine: Boolean
    get() = noGetter()
    set(v) = setSingleLine(v)

var ImageView.imageResource: Int
    get() = noGetter()
    set(v) = setImageResource(v)
