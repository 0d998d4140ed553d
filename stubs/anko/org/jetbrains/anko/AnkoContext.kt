// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the members this app calls.
// AnkoComponent builds a view into an AnkoContext, the ViewManager that holds the built root view.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    companion object {
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
            AnkoContextImpl(ctx, ctx, setContentView)

        fun <T> create(ctx: Context, owner: T): AnkoContext<T> = AnkoContextImpl(ctx, owner, false)

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)

        /** A context whose view may be set again, for views that are built more than once (list rows). */
        fun <T> createReusable(ctx: Context, owner: T, setContentView: Boolean): AnkoContext<T> =
            ReusableAnkoContext(ctx, owner, setContentView)

        /** The form in which Java callers pass the defaults: bit 4 of mask leaves setContentView false. */
        @Suppress("FunctionName", "UNUSED_PARAMETER")
        fun <T> `create$default`(companion: Companion, ctx: Context, owner: T, setContentView: Boolean, mask: Int, marker: Any?): AnkoContext<T> =
            create(ctx, owner, if (mask and 4 != 0) false else setContentView)

        @Suppress("FunctionName", "UNUSED_PARAMETER")
        fun <T> `createReusable$default`(companion: Companion, ctx: Context, owner: T, setContentView: Boolean, mask: Int, marker: Any?): AnkoContext<T> =
            createReusable(ctx, owner, if (mask and 4 != 0) false else setContentView)
    }
}

open class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var myView: View? = null

    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (myView != null) alreadyHasView()
        this.myView = view
        if (setContentView) doAddView(ctx, view)
    }

    private fun doAddView(context: Context, view: View) {
        when (context) {
            is Activity -> context.setContentView(view)
            is ContextWrapper -> doAddView(context.baseContext, view)
            else -> throw IllegalStateException("Context is not an Activity, can't set content view")
        }
    }

    protected open fun alreadyHasView(): Unit = throw IllegalStateException("View is already set: $myView")

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }
}

internal class ReusableAnkoContext<T>(ctx: Context, owner: T, setContentView: Boolean) :
    AnkoContextImpl<T>(ctx, owner, setContentView) {
    override fun alreadyHasView() {}
}
