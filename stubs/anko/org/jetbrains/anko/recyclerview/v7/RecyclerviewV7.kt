// Stand-in for Anko's recyclerview-v7 module (org.jetbrains.anko.recyclerview.v7), which no registry
// serves: only the members this app calls.
package org.jetbrains.anko.recyclerview.v7

import android.content.Context
import android.support.v7.widget.RecyclerView

object `$$Anko$Factories$RecyclerviewV7ViewGroup` {
    val RECYCLER_VIEW = { ctx: Context -> _RecyclerView(ctx) }
}

open class _RecyclerView(ctx: Context) : RecyclerView(ctx)
