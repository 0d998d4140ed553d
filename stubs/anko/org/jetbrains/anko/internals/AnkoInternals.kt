// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the members this app calls.
// The helpers every view builder goes through: the context to build in, and adding the built view.
package org.jetbrains.anko.internals

import android.content.Context
import android.support.v7.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

object AnkoInternals {
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw IllegalArgumentException("$manager is not a constructor of views")
    }

    /** A theme of 0 keeps the context; another theme wraps it, unless it already carries that theme. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0 && (ctx !is ContextThemeWrapper || ctx.themeResId != theme)) ContextThemeWrapper(ctx, theme) else ctx

    fun <T : View> addView(manager: ViewManager, view: T) = when (manager) {
        is ViewGroup -> manager.addView(view)
        is AnkoContext<*> -> manager.addView(view, null)
        else -> throw IllegalArgumentException("$manager is not a constructor of views")
    }

    /** A view built straight from a context is held by a fresh AnkoContext of that context. */
    fun <T : View> addView(ctx: Context, view: T) = addView(AnkoContext.create(ctx), view)

    fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")
}
