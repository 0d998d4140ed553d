// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the members this app calls.
// The layout DSL: each builder makes its view in the parent's context, runs the init block on it and
// adds it to the parent (a layout or an AnkoContext).
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.view(init: View.() -> Unit = {}): View =
    ankoView(`$$Anko$Factories$Sdk15View`.VIEW, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
    ankoView(`$$Anko$Factories$Sdk15View`.TEXT_VIEW, 0, init)

inline fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit = {}): TextView =
    ankoView(`$$Anko$Factories$Sdk15View`.TEXT_VIEW, 0) {
        setText(text)
        init()
    }

inline fun ViewManager.textView(text: Int, init: TextView.() -> Unit = {}): TextView =
    ankoView(`$$Anko$Factories$Sdk15View`.TEXT_VIEW, 0) {
        setText(text)
        init()
    }

inline fun ViewManager.button(text: Int, init: Button.() -> Unit = {}): Button =
    ankoView(`$$Anko$Factories$Sdk15View`.BUTTON, 0) {
        setText(text)
        init()
    }

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
    ankoView(`$$Anko$Factories$Sdk15View`.IMAGE_VIEW, 0, init)

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit = {}): ImageButton =
    ankoView(`$$Anko$Factories$Sdk15View`.IMAGE_BUTTON, 0, init)

inline fun ViewManager.themedEditText(theme: Int, init: EditText.() -> Unit = {}): EditText =
    ankoView({ ctx: Context -> EditText(ctx) }, theme, init)

inline fun ViewManager.themedRadioButton(theme: Int, init: RadioButton.() -> Unit = {}): RadioButton =
    ankoView({ ctx: Context -> RadioButton(ctx) }, theme, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout =
    ankoView(`$$Anko$Factories$Sdk15ViewGroup`.FRAME_LAYOUT, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView(`$$Anko$Factories$Sdk15ViewGroup`.LINEAR_LAYOUT, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    ankoView(`$$Anko$Factories$Sdk15ViewGroup`.RELATIVE_LAYOUT, 0, init)

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): _ScrollView =
    ankoView(`$$Anko$Factories$Sdk15ViewGroup`.SCROLL_VIEW, 0, init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView(`$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY, 0, init)

/**
 * Inflates the layout with the parent layout (when there is one) as its root, without attaching it,
 * so the XML's layout attributes take effect; then runs init and adds the view.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T : View> ViewManager.include(layoutId: Int, init: T.() -> Unit = {}): T =
    ankoView({ ctx: Context -> LayoutInflater.from(ctx).inflate(layoutId, this as? ViewGroup, false) as T }, 0, init)
