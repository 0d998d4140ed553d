// Stand-in for Anko's support-v4 module (org.jetbrains.anko.support.v4), which no registry serves:
// only the members this app calls.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _DrawerLayout(ctx: Context) : DrawerLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent, height: Int = wrapContent,
        init: DrawerLayout.LayoutParams.() -> Unit = {}
    ): T {
        val layoutParams = DrawerLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}

inline fun ViewManager.viewPager(init: ViewPager.() -> Unit = {}): ViewPager =
    ankoView({ ctx: Context -> ViewPager(ctx) }, 0, init)

inline fun ViewManager.drawerLayout(init: _DrawerLayout.() -> Unit = {}): _DrawerLayout =
    ankoView({ ctx: Context -> _DrawerLayout(ctx) }, 0, init)
