// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the members this app calls.
// The view factories: each makes its view in the given context (Java reaches them as getX().invoke(ctx)).
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

object `$$Anko$Factories$Sdk15View` {
    val VIEW = { ctx: Context -> View(ctx) }
    val WEB_VIEW = { ctx: Context -> WebView(ctx) }
    val BUTTON = { ctx: Context -> Button(ctx) }
    val IMAGE_BUTTON = { ctx: Context -> ImageButton(ctx) }
    val IMAGE_VIEW = { ctx: Context -> ImageView(ctx) }
    val PROGRESS_BAR = { ctx: Context -> ProgressBar(ctx) }
    val TEXT_VIEW = { ctx: Context -> TextView(ctx) }
}

object `$$Anko$Factories$Sdk15ViewGroup` {
    val FRAME_LAYOUT = { ctx: Context -> _FrameLayout(ctx) }
    val LINEAR_LAYOUT = { ctx: Context -> _LinearLayout(ctx) }
    val RELATIVE_LAYOUT = { ctx: Context -> _RelativeLayout(ctx) }
    val SCROLL_VIEW = { ctx: Context -> _ScrollView(ctx) }
}

object `$$Anko$Factories$CustomViews` {
    val VERTICAL_LAYOUT_FACTORY = { ctx: Context ->
        val view = _LinearLayout(ctx)
        view.orientation = LinearLayout.VERTICAL
        view
    }
    val HORIZONTAL_PROGRESS_BAR_FACTORY = { ctx: Context ->
        ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal)
    }
}
