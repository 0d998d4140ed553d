/*
 * Builds a rate-us dialog in code with Anko: a card holding a title, a message, a rating bar
 * inflated from a layout, and a row of two equal-width buttons. Either button reports to the
 * Listener, clears it and dismisses. The dialog cannot be cancelled by the user. On each resume a
 * pointer image is added to the card's bottom-right corner and, a second later, flown toward the
 * rating bar in a loop until a rating is chosen, the fragment pauses or the dialog is dismissed.
 * The views are lateinit, so createContentView must assign them before onCreateDialog wires their
 * listeners.
 */
package com.alrelin.veepnnew.presentation.global.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.willy.ratingbar.BaseRatingBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.include
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import uk.co.chrisjenx.calligraphy.CalligraphyUtils

import com.alrelin.veepnnew.R

class RateUsDialog: BaseDialogFragment() {

    private val TAG = "RateUsDialog"
    lateinit var mRatingBar: BaseRatingBar
    /**
     * Assigned anew on every onResume and removed again in onPause, unlike the other views, which
     * come from createContentView.
     */
    lateinit var mPointer: ImageView
    lateinit var positiveButton: Button
    lateinit var negativeButton: Button
    lateinit var root: CardView

    /**
     * Each button clears this after using it, so the onCancel call in onDismiss does not report a
     * second result.
     */
    private var listener: Listener? = null
    /**
     * The delayed start of the hint; onPause cancels it so it cannot run while paused.
     */
    private var job: Job? = null
    /**
     * Non-null once the hint has started; only onDismiss sets it back to null.
     */
    private var animatorSet: AnimatorSet? = null

    override fun createContentView(context: Context): CardView {
        root = context.cardView {
            layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent)
            radius = dimen(R.dimen.buttons_corner).toFloat()
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.dialog_rate_bg))

            verticalLayout {
                gravity = Gravity.CENTER_HORIZONTAL

                textView(R.string.dialog_rate_title) {
                    textSizeDimen = R.dimen.size_dialog_title
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textColorResource = R.color.dialog_rate_title
                    CalligraphyUtils.applyFontToTextView(context, this, context.getString(R.string.font_bold))
                    lparams {
                        setMargins(0, dip(16), 0, 0)
                    }
                }

                textView(context.getString(R.string.dialog_rate_message, context.getString(R.string.app_name))) {
                    textSizeDimen = R.dimen.text_large
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textColorResource = R.color.dialog_rate_message
                    CalligraphyUtils.applyFontToTextView(context, this, context.getString(R.string.font_regular))
                    lparams {
                        gravity = Gravity.CENTER_HORIZONTAL
                        setMargins(0, dip(16), 0, 0)
                    }
                }

                // include inflates the layout and casts its root, so that layout's root must be a
                // BaseRatingBar.
                mRatingBar = include<BaseRatingBar>(R.layout.rating_bar_test)

                linearLayout {
                    padding = dip(16)

                    // Width 0 with weight 1 on both buttons splits the row into two equal halves.
                    negativeButton = ankoView({ Button(it) }, 0) {
                        setText(R.string.dialog_rate_title_negative)
                        setAllCaps(false)
                        horizontalPadding = dip(8)
                        gravity = Gravity.CENTER
                        textSizeDimen = R.dimen.text_large
                        textColorResource = R.color.button_light_text
                        backgroundResource = R.drawable.button_light
                        setHeight(dimen(R.dimen.height_default_buttons))

                        // View elevation exists only from API 21, so older devices get flat
                        // buttons.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            elevation = 3f
                    }.lparams(width = 0, height = dimen(R.dimen.height_default_buttons)) {
                        setMargins(dip(8), 0, dip(8), dip(8))
                        weight = 1f
                    }

                    positiveButton = ankoView({ Button(it) }, 0) {
                        setText(R.string.dialog_rate_title_positive)
                        setAllCaps(false)
                        horizontalPadding = dip(8)
                        gravity = Gravity.CENTER
                        textSizeDimen = R.dimen.text_large
                        textColorResource = R.color.button_dark_text
                        backgroundResource = R.drawable.button_dark
                        setHeight(dimen(R.dimen.height_default_buttons))

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            elevation = 3f
                    }.lparams(width = 0, height = dimen(R.dimen.height_default_buttons)) {
                        setMargins(dip(8), 0, dip(8), 0)
                        weight = 1f
                    }

                    // The row fills the card width, so the weighted halves span the whole card.
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                }
            }.lparams(wrapContent, wrapContent, Gravity.CENTER_HORIZONTAL) {
                setMargins(dip(16), dip(16), dip(16), 0)
            }
        }
        return root
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Back presses and outside taps are ignored, so the buttons or an outside call to dismiss
        // are the only ways out.
        isCancelable = false

        // The rating is sent as it stands, which is 0 if the user never touched the stars.
        positiveButton.setOnClickListener {
            listener?.onRate(this, mRatingBar.rating)
            listener = null
            dismiss()
        }
        negativeButton.setOnClickListener {
            listener?.onCancel(this)
            listener = null
            dismiss()
        }

        // Any rating change stops the hint for the rest of this resume.
        mRatingBar.setOnRatingChangeListener { _, _ ->
            stopPointerAnimation()
        }

        return dialog
    }


    override fun onPause() {
        job?.cancel()
        // Any exception from the removal, such as an unassigned lateinit pointer, is ignored.
        try {
            root.removeView(mPointer)
        } catch (e: Exception) {}
        stopPointerAnimation()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Invisible until the animation starts, so the pointer does not sit visibly in its resting
        // corner beforehand.
        mPointer = ImageView(context)
        mPointer.visibility = View.INVISIBLE
        mPointer.setImageResource(R.drawable.rate_pointer)
        // The card is a FrameLayout, so these params pin the pointer to the bottom-right corner,
        // where each flight starts.
        mPointer.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.BOTTOM or Gravity.RIGHT }
        root.addView(mPointer)

        // getViewRect reads screen positions and measured sizes, so the check runs one second
        // after resume on the main thread.
        job = GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            // A rating given already means the hint has served its purpose.
            if (mRatingBar.rating == 0f) startPointerAnimation()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This reaches the listener only when no button ran first, since both buttons clear it
        // before dismissing.
        listener?.onCancel(this)
        animatorSet?.apply {
            // The restarting listener goes first, or cancel would start the set again.
            removeAllListeners()
            cancel()
            animatorSet = null
        }
        super.onDismiss(dialog)
    }

    // Bounds of the view in screen coordinates
    private fun View.getViewRect(): RectF {
        // Example: on-screen location (100, 400) with a measured size of 200x40 gives RectF(100,
        // 400, 300, 440).
        val location = IntArray(2)
        getLocationOnScreen(location)
        return RectF(location[0].toFloat(), location[1].toFloat(),
                location[0].toFloat() + measuredWidth, location[1].toFloat() + measuredHeight)
    }

    private fun startPointerAnimation() {
        mPointer.setVisibility(View.VISIBLE)

        val pointerRect = mPointer.getViewRect()
        val ratingRect = mRatingBar.getViewRect()

        // The translation moves the pointer's center to one tenth of the bar's width left of its
        // right edge. Example: bar right 600 and width 500, pointer left 700 and width 60, gives
        // -(700 - 600 + 50 + 30) = -180, so the center goes from 730 to 550.
        val pointerX = -(pointerRect.left - ratingRect.right + ratingRect.width() / 10f + pointerRect.width()/2)
        // The vertical target is the bar's bottom minus height / 2.1, slightly above the bar's
        // middle; the sign works as in the horizontal case.
        val pointerY = -(pointerRect.top - ratingRect.bottom + ratingRect.height() / 2.1f + pointerRect.height()/2)

        val translateY: ObjectAnimator = ObjectAnimator.ofFloat(mPointer, View.TRANSLATION_Y, 0f, pointerY)
        translateY.duration = ANIMATION_DURATION
        translateY.repeatMode = ValueAnimator.RESTART

        val translateX: ObjectAnimator = ObjectAnimator.ofFloat(mPointer, View.TRANSLATION_X, 0f, pointerX)
        translateX.duration = ANIMATION_DURATION
        translateX.repeatMode = ValueAnimator.RESTART

        // The pointer grows from a tenth of its size to full size during the same 800 ms as the
        // flight.
        val growX = ObjectAnimator.ofFloat(mPointer, View.SCALE_X, 0.1f, 1f)
        growX.duration = ANIMATION_DURATION
        growX.repeatMode = ValueAnimator.RESTART

        val growY = ObjectAnimator.ofFloat(mPointer, View.SCALE_Y, 0.1f, 1f)
        growY.duration = ANIMATION_DURATION
        growY.repeatMode = ValueAnimator.RESTART

        // After the 800 ms flight the pointer pulses between full and half size: 5 repeats in
        // REVERSE make 6 runs of 600 ms, ending back at full size, so the whole set lasts 4400 ms.
        val scaleBouncyX = ObjectAnimator.ofFloat(mPointer, View.SCALE_X, 1f, 0.5f)
        scaleBouncyX.startDelay = ANIMATION_DURATION
        scaleBouncyX.duration = ANIMATION_BOUNCY_DURATION
        scaleBouncyX.repeatCount = 5
        scaleBouncyX.repeatMode = ValueAnimator.REVERSE

        val scaleBouncyY = ObjectAnimator.ofFloat(mPointer, View.SCALE_Y, 1f, 0.5f)
        scaleBouncyY.startDelay = ANIMATION_DURATION
        scaleBouncyY.duration = ANIMATION_BOUNCY_DURATION
        scaleBouncyY.repeatCount = 5
        scaleBouncyY.repeatMode = ValueAnimator.REVERSE

        animatorSet = AnimatorSet().apply {
            playTogether(growX, growY, translateX, translateY, scaleBouncyX, scaleBouncyY)

            addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // Restarting sets the translation back to 0, so each loop flies again from the
                // corner; only removing this listener breaks the loop.
                override fun onAnimationEnd(animation: Animator) {
                    mPointer.visibility = View.INVISIBLE
                    animatorSet?.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    mPointer.visibility = View.VISIBLE
                }

            })
        }
        animatorSet!!.start()
    }

    /**
     * The listeners are removed first; otherwise end() would fire onAnimationEnd and restart the
     * set. end() jumps the animators to their final values before the pointer is hidden.
     */
    private fun stopPointerAnimation() {
        animatorSet?.apply {
            removeAllListeners()
            end()
            cancel()
            mPointer.visibility = View.GONE
        }
    }

    /**
     * onRate carries the star value from the positive button; onCancel comes from the negative
     * button or from any dismissal not made by a button.
     */
    interface Listener {

        fun onRate(dialog: RateUsDialog, rating: Float)
        fun onCancel(dialog: RateUsDialog)
    }

    companion object {
        /**
         * Both values are in milliseconds: the flight-and-grow phase, then each half-pulse.
         */
        const val ANIMATION_DURATION = 800L
        const val ANIMATION_BOUNCY_DURATION = 600L
    }

}
