// Stand-in for Anko's design module (org.jetbrains.anko.design), which no registry serves: only the
// members this app calls.
package org.jetbrains.anko.design

import android.content.Context
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout

object `$$Anko$Factories$DesignView` {
    val TEXT_INPUT_EDIT_TEXT = { ctx: Context -> TextInputEditText(ctx) }
}

object `$$Anko$Factories$DesignViewGroup` {
    val TEXT_INPUT_LAYOUT = { ctx: Context -> _TextInputLayout(ctx) }
}

open class _TextInputLayout(ctx: Context) : TextInputLayout(ctx)
