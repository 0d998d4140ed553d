// Stand-in for Anko's appcompat-v7 module (org.jetbrains.anko.appcompat.v7), which no registry
// serves: only the members this app calls.
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.support.v7.widget.SwitchCompat
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.themedSwitchCompat(theme: Int, init: SwitchCompat.() -> Unit = {}): SwitchCompat =
    ankoView({ ctx: Context -> SwitchCompat(ctx) }, theme, init)
