/*
 * Shows a rounded, optionally tappable message card, with an optional icon, over the activity's
 * window decor view, fading it in and out. A Builder writes the message, colors, typeface, gravity
 * and duration straight into a Snackbar2 made from the activity. show builds overlay, container,
 * card and message view, adds the overlay to the decor view and, unless the duration is
 * durationIndefinite, posts hideRunnable to dismiss after a delay. dismiss fades the container
 * out, and the overlay leaves the decor view when that animation ends; a state flag turns repeated
 * show or dismiss calls into no-ops.
 */
package com.alrelin.veepnnew.presentation.global.snackbar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.support.design.R
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.roundToInt

class Snackbar2 {

    private var context: Context? = null
    /**
     * Set once in the constructor to the decor view; every overlay is added to and removed from
     * it.
     */
    private var parent: ViewGroup?
    private var overlay: FrameLayout? = null
    private var container: LinearLayout? = null
    private var card: FrameLayout? = null
    private var message: String? = null
    private var iconRes: Int? = null
    private var iconPadding: Int = 0

    private var handler = Handler()
    private var callback: Callback? = null
    private var duration: Int = DURATION_SHORT
    private var backgroundColor = Color.WHITE
    private var textColor: Int? = null
    /**
     * Also used as the overlay's top or bottom padding; at densityDpi 480 the factor is 3, so 40
     * dp becomes 120 px.
     */
    private var cornerRadius = 40f.dpToPx()
    private var animDuration = 200L
    private var shortDelay = 4000L
    private var longDelay = 7000L
    private var minWidth: Float = 200f.dpToPx()
    private var typeface: Typeface? = null
    private var gravity = Gravity.TOP
    /**
     * Holds only STATE_HIDDEN or STATE_SHOWN; show and dismiss flip it before touching any view.
     */
    private var state = STATE_HIDDEN
    /**
     * Action bar height in pixels, used for the card's minimum height and the icon size; stays 0
     * when the theme does not resolve actionBarSize.
     */
    private var height: Int = 0

    private val shadowColor = Color.parseColor("#40000000")
    private val borderColor = Color.parseColor("#20000000")

    /**
     * Posted by displayView and removed by removeView, so a dismiss before the delay leaves no
     * pending second dismiss.
     */
    private val hideRunnable: Runnable = Runnable { this.dismiss() }

    constructor(activity: Activity) {
        this.context = activity

        // Fails fast with a RuntimeException when the decor view cannot hold children.
        parent = if (activity.window.decorView is ViewGroup)
            (activity.window.decorView as ViewGroup)
        else
            throw RuntimeException("Container must be ViewGroup")

        // Must come after context is assigned, because getActionBarHeight reads context and would
        // return 0 without it.
        height = getActionBarHeight()
    }

    fun show() {
        if (state == STATE_SHOWN) return
        setState(STATE_SHOWN)
        displayView()
    }

    fun dismiss() {
        if (state == STATE_HIDDEN) return
        setState(STATE_HIDDEN)
        removeView()
    }
    /**
     * Scales by densityDpi / 160 and rounds to whole pixels: 12 dp at 420 dpi is 12 × 2.625 =
     * 31.5, which rounds to 32.
     */
    fun Float.dpToPx(): Float {
        return (Math.round(this * (Resources.getSystem().displayMetrics.densityDpi / 160.0f))).toFloat()
    }

    private fun setState(state: Int) {
        this.state = state
    }

    private fun fadeIn(view: View) {
        val fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
        fadeInAnimator.duration = animDuration
        // The listener removes itself on end or cancel, so the animator keeps no reference to it
        // afterwards.
        fadeInAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animator: Animator?) {}
            override fun onAnimationCancel(animator: Animator?) {
                animator?.removeListener(this)
            }
            override fun onAnimationEnd(animator: Animator?) {
                animator?.removeListener(this)
            }
        })
        fadeInAnimator.start()
    }
    private fun fadeOut(view: View, overlayView: ViewGroup) {
        val fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
        fadeOutAnimator.duration = animDuration
        fadeOutAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animator: Animator?) {}
            override fun onAnimationCancel(animator: Animator?) {
                animator?.removeListener(this)
            }
            override fun onAnimationEnd(animator: Animator?) {
                animator?.removeListener(this)
                // After the fade-out, the overlay leaves the window, so a later show can add it again.
                parent?.removeView(overlayView)
            }
        })
        fadeOutAnimator.start()
    }
    private fun displayView() {
        if (context == null)
            return

        buildContent()

        parent?.addView(overlay)
        overlay!!.visibility = View.VISIBLE
        // Posting to the container runs the fade after this call returns and the overlay is
        // already in the window.
        container!!.post { fadeIn(container!!) }
        if (duration != durationIndefinite) {
            // A duration equal to DURATION_SHORT waits 4000 ms; any other value except
            // durationIndefinite, durationLong included, waits 7000 ms.
            handler.postDelayed(hideRunnable, (if (duration == DURATION_SHORT) shortDelay else longDelay))
        }
    }
    private fun removeView() {
        if (context == null) {
            return
        }
        container!!.post { fadeOut(container!!, overlay!!) }
        // Cancels a pending auto-hide, so a manual dismiss does not trigger a second one later.
        handler.removeCallbacks(hideRunnable)
    }

    private fun buildContent() {

        initViews()

        // The card is missing only when context is null, in which case nothing is added.
        val card = this.card ?: return

        var messageView: View? = null

        // The icon row is used only when both message and icon are set; a message alone gets a
        // plain text view, and with no message the card stays empty.
        if (message != null && iconRes != null) {
            messageView = createIconView()
        }

        if (messageView == null && message != null) {
            messageView = createMessageView()
        }

        if (messageView != null) {
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            // Assigned after createIconView has already read iconPadding, so on the first show the
            // icon size is computed with 0.
            iconPadding = 8f.dpToPx().toInt()
            lp.setMargins(iconPadding, iconPadding, iconPadding, iconPadding)
            card.addView(messageView, lp)
        }
    }

    private fun initViews() {
        val context = this.context ?: return
        // Each view is created only while its field is null, so later shows reuse the same
        // overlay, container and card.
        if (overlay == null) {
            overlay = FrameLayout(context)
            overlay!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Only TOP and BOTTOM get padding and a container gravity; any other gravity leaves
            // the overlay unpadded and the container at the default position.
            if (gravity == Gravity.TOP) {
                overlay!!.setPadding(0, cornerRadius.roundToInt(), 0, 0)
            }
            if (gravity == Gravity.BOTTOM) {
                overlay!!.setPadding(0, 0, 0, cornerRadius.roundToInt())
            }
            overlay!!.visibility = View.INVISIBLE
        }

        if (container == null) {
            container = LinearLayout(context)
            container!!.orientation = LinearLayout.VERTICAL
            container!!.visibility = View.INVISIBLE

            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (gravity == Gravity.TOP) {
                lp.gravity = Gravity.TOP or Gravity.CENTER
            }
            if (gravity == Gravity.BOTTOM) {
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER
            }
            overlay!!.addView(container, lp)
        }

        if (card == null) {
            card = FrameLayout(context)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = 24f.dpToPx().toInt()
            lp.setMargins(margin, margin, margin, margin)
            lp.gravity = Gravity.CENTER
            card!!.minimumWidth = minWidth.toInt()
            // For example, a 56 dp action bar at 3x is 168 px, so the minimum height is 168 − 48 =
            // 120 px.
            card!!.minimumHeight = height - 16f.dpToPx().toInt()
            card!!.layoutParams = lp
            card!!.setBackgroundColor(backgroundColor)

            card!!.background = createBackground()

            // The callback is read only here, when the card is first created, so it is attached
            // once and kept for the card's lifetime.
            callback?.let {
                    callback ->
                card!!.setOnClickListener { callback.onClick(this@Snackbar2) }
            }
            container!!.addView(card, 0)
        }
    }

    private fun createBackground(): Drawable {
        val radius = 12f.dpToPx()
        // RoundRectShape expects eight values, an x and y radius for each corner, so all four
        // corners get 12 dp.
        val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        val shape = ShapeDrawable(RoundRectShape(radii, null, null))
        shape.paint.color = backgroundColor
        return shape
    }

    private fun createMessageView(): TextView {
        val textView = TextView(context)
        textView.text = message
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        typeface?.let { textView.typeface = it }
        textColor?.let { textView.setTextColor(it) }
        return textView
    }
    private fun createIconView(): LinearLayout {
        val rowView = LinearLayout(context)
        rowView.orientation = LinearLayout.HORIZONTAL

        val icon = SnackbarIcon(context)

        // The square icon side is height − iconPadding − 8 dp; with height 168 px, iconPadding 0
        // and 8 dp = 24 px, it is 144 px.
        val lpIcon = LinearLayout.LayoutParams(height - iconPadding - 8f.dpToPx().toInt(), height - iconPadding - 8f.dpToPx().toInt())
        lpIcon.setMargins(8f.dpToPx().toInt(), 0, 8f.dpToPx().toInt(), 0)
        lpIcon.gravity = Gravity.CENTER
        icon.setImageResource(iconRes!!)
        icon.adjustViewBounds = true
        rowView.addView(icon, lpIcon)

        val messageView = createMessageView()
        val lpText = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lpText.gravity = Gravity.CENTER
        messageView.gravity = Gravity.CENTER
        rowView.addView(messageView, lpText)

        return rowView
    }

    private fun getActionBarHeight(): Int {
        var output = 0
        val ctx = context
        if (ctx != null) {
            val estimatedActionbarHeight = TypedValue()
            // The attribute comes from the support design library's R; if the theme does not
            // resolve it, output stays 0.
            if (ctx.theme.resolveAttribute(R.attr.actionBarSize, estimatedActionbarHeight, true)) {
                output = TypedValue.complexToDimensionPixelSize(estimatedActionbarHeight.data, ctx.resources.displayMetrics)
            }
        }
        return output
    }

    interface Callback {
        fun onClick(snackbar: Snackbar2)
    }

    companion object {
        private const val STATE_HIDDEN = 0
        /**
         * Evaluates to 1.
         */
        private const val STATE_SHOWN = STATE_HIDDEN + 1
        private const val DURATION_SHORT = 1024
        /**
         * Only needs to differ from DURATION_SHORT; displayView gives it, like any value other
         * than −1 and 1024, the long delay.
         */
        val durationLong = DURATION_SHORT + 1
        val durationIndefinite = -1
    }

    class Builder(private var activity: Activity) {
        /**
         * Created together with the Builder; each setter writes the instance's private fields, and
         * build returns that same instance every time.
         */
        private val snackbar = Snackbar2(activity)

        fun setMessage(message: String): Builder {
            snackbar.message = message
            return this
        }

        fun setTypeface(typeface: Typeface): Builder {
            snackbar.typeface = typeface
            return this
        }

        fun setDuration(duration: Int): Builder {
            snackbar.duration = duration
            return this
        }

        fun build(): Snackbar2 {
            return snackbar
        }

        fun setBackgroundColor(color: Int): Builder {
            this.snackbar.backgroundColor = color
            return this
        }

        fun setTextColor(color: Int): Builder{
            this.snackbar.textColor = color
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.snackbar.gravity = gravity
            return this
        }
    }
}
