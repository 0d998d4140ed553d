// Stand-in for Anko's cardview-v7 module (org.jetbrains.anko.cardview.v7), which no registry serves:
// only the members this app calls.
package org.jetbrains.anko.cardview.v7

import android.content.Context
import android.support.v7.widget.CardView
import android.view.View
import android.widget.FrameLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _CardView(ctx: Context) : CardView(ctx) {
    /**
     * This stub has only the overload with gravity; Anko's _CardView also offers one without it.
     */
    inline fun <T : View> T.lparams(
        width: Int = wrapContent, height: Int = wrapContent, gravity: Int,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = FrameLayout.LayoutParams(width, height, gravity)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

inline fun Context.cardView(init: _CardView.() -> Unit = {}): _CardView =
    ankoView({ ctx: Context -> _CardView(ctx) }, 0, init)
