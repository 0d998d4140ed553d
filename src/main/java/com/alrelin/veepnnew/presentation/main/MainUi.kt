/*
 * Builds the main screen of a VPN client in code with Anko and switches its look between
 * connection states. createView assembles a DrawerLayout whose content holds a gradient
 * background, a toolbar, a central button ringed by three pulsing circles, a status row, a
 * current-location row and a bottom banner, with a navigation pane as the drawer. createView
 * stores the views it needs in fields, then builds the circle animations, so it must run before
 * any other method. applyState then chooses the button image, status text and circle animation for
 * the state, and may start a one-second gradient transition through animateBackgroundColors, which
 * shares the current colours through two fields.
 */
package com.alrelin.veepnnew.presentation.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.BaseApplication
import com.alrelin.veepnnew.model.Location
import com.alrelin.veepnnew.presentation.global.snackbar.BannerView
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView
import com.alrelin.veepnnew.ui.addComponent
import com.alrelin.veepnnew.util.CountryFlags
import com.alrelin.veepnnew.util.ColorEvaluator

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive

import org.jetbrains.anko.*
import org.jetbrains.anko.support.v4.drawerLayout

import uk.co.chrisjenx.calligraphy.CalligraphyUtils

/**
 * Holds references to the built views so that callers can attach listeners and push state; every
 * lateinit field is assigned inside createView, so reading one earlier throws.
 */
class MainUi: AnkoComponent<Context> {

    /**
     * Kept private; outside code changes the toolbar only through setSubscriptionTitle.
     */
    private lateinit var toolbarComponent: ToolbarView
    lateinit var menuButton: View
    lateinit var vpnButton: ImageButton
    lateinit var interruptConnectionButton: ImageButton
    lateinit var drawerLayout: DrawerLayout
    lateinit var statusText: TextView
    lateinit var currentLocationContainer: View
    lateinit var currentLocationName: TextView
    lateinit var currentLocationImage: ImageView
    lateinit var unableToConnectLink: TextView
    lateinit var subscriptionBannerComponent: BannerView
    lateinit var navigationComponent: NavigationDrawerView
    lateinit var backgroundRoot: ImageView
    lateinit var root: View

    /**
     * Three white oval views stacked behind vpnButton that the circle animations scale and fade.
     */
    private lateinit var circleAnimationView1: View
    private lateinit var circleAnimationView2: View
    private lateinit var circleAnimationView3: View

    /**
     * Each set belongs to the circle view of the same number; they are started and cancelled as a
     * group.
     */
    private lateinit var circleAnimation1: AnimatorSet
    private lateinit var circleAnimation2: AnimatorSet
    private lateinit var circleAnimation3: AnimatorSet

    /**
     * currentStartColor and currentEndColor hold the top and bottom gradient colours as colour ints,
     * written only by animateBackgroundColors.
     */
    private var currentStartColor = 0
    private var currentEndColor = 0
    /**
     * Used only in animateBackgroundColors to blend between two colour ints by the animated
     * fraction.
     */
    private val colorEvaluator = ColorEvaluator.getInstance()
    /**
     * Holds an animator with no values until the first animateBackgroundColors call replaces it;
     * being non-null lets that call remove listeners from it unconditionally.
     */
    private var colorAnimator: ValueAnimator = ObjectAnimator.ofInt()

    /**
     * Values accepted by applyState; any other integer reaches its else branch, which only stops
     * the circles.
     */
    companion object {
        val stateDisconnected = 0
        val stateConnecting = 1
        val stateConnected = 2
        val stateDisconnecting = 3
    }


    /**
     * Makes one pulse for a circle: the view grows from half to full size while its alpha falls
     * from 0.5 to 0 over 2000 ms with deceleration, repeating forever, so the ring appears to
     * spread out and fade.
     */
    private fun createCircleAnimation(circleView: View, startDelay: Long): AnimatorSet {

        val animatorSet = AnimatorSet()


        val animX = ObjectAnimator.ofFloat(circleView, "scaleX", 0.5f, 1f)
        val animY = ObjectAnimator.ofFloat(circleView, "scaleY", 0.5f, 1f)
        val animAlpha = ObjectAnimator.ofFloat(circleView, "alpha", 0.5f, 0f)

        // With infinite repeats the set never finishes on its own; only cancelCircleAnimations
        // stops it.
        animX.repeatCount = ObjectAnimator.INFINITE
        animY.repeatCount = ObjectAnimator.INFINITE
        animAlpha.repeatCount = ObjectAnimator.INFINITE

        // Shows the circle when the pulse starts, and on cancel puts it back to half scale and
        // removes it from layout, so an idle screen shows no leftover ring.
        val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {

            }

            override fun onAnimationEnd(animator: Animator?) {

            }

            override fun onAnimationCancel(animator: Animator?) {

                circleView.apply {
                    scaleX = 0.5f
                    scaleY = 0.5f
                    visibility = View.GONE
                }

            }

            override fun onAnimationStart(animator: Animator?) {
                circleView.apply {
                    visibility = View.VISIBLE
                }

            }

        }

        // Attached to the X-scale animator alone, so each start or cancel of the set triggers one
        // callback rather than three.
        animX.addListener(animatorListener)

        animatorSet.playTogether(animX, animY, animAlpha)
        animatorSet.duration = 2000
        // With the delays 0, 1000 and 2000 ms passed from createView, ring 1 starts at once, ring
        // 2 one second later and ring 3 two seconds later, just as ring 1 begins its second 2000
        // ms cycle.
        animatorSet.startDelay = startDelay
        animatorSet.interpolator = DecelerateInterpolator()

        return animatorSet
    }

    /**
     * Called on every CONNECTING or DISCONNECTING state; the guard keeps repeated calls from
     * restarting rings that are already pulsing.
     */
    private fun startCircleAnimations() {

        // Ring 1 has no start delay, so it reports running as soon as the group is started;
        // checking it alone stands for all three because they are only started and cancelled
        // together.
        if (circleAnimation1.isRunning)
            return

        circleAnimation1.start()
        circleAnimation2.start()
        circleAnimation3.start()
    }

    /**
     * Cancelling fires each set's cancel callback, which hides and resets its circle.
     */
    private fun cancelCircleAnimations() {
        circleAnimation1.cancel()
        circleAnimation2.cancel()
        circleAnimation3.cancel()
    }

    /**
     * Builds the full view tree and assigns every view field; the circle animations are created
     * only after the tree exists because they need the circle views.
     */
    override fun createView(ui: AnkoContext<Context>): View {
        with(ui) {

        // DrawerLayout treats the child with START gravity as the sliding pane and the frame as
        // the main content.
        drawerLayout = drawerLayout{

            layoutParams = DrawerLayout.LayoutParams(matchParent, matchParent)

            frameLayout {

                // This image's background is replaced with a new gradient on every frame of
                // animateBackgroundColors; until then it shows the disconnected drawable.
                backgroundRoot = imageView {
                    backgroundResource = R.drawable.bg_main_connect_off
                }.
                    lparams(matchParent, matchParent)

                // Drawn above the gradient, so the picture stays while the colours behind it
                // change.
                imageView {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.bg_main_1)

                }.lparams(matchParent, matchParent) {
                    gravity = Gravity.CENTER
                }



                addComponent(ToolbarView()) {
                    toolbarComponent = this
                    setTitle(R.string.app_name)
                    setTitleColor(R.color.toolbar_title_light)
                    setBackgroundColor(R.color.toolbar_background_transparent)
                    setStartIcon(R.drawable.ic_menu)
                    setElevated(true)

                    // Exposes the toolbar's start icon so callers can use it to open the drawer.
                    menuButton = startButton
                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.TOP
                }


                verticalLayout {

                    topPadding = dip(16)

                        // A FrameLayout draws children in order, so the three circles sit beneath
                        // vpnButton, which is added last and stays on top of the pulses.
                        frameLayout {

                            // Starts at half scale to match the first value of the scale
                            // animation, so no jump shows when the pulse begins.
                            circleAnimationView1 = view {
                                val backgroundDrawable = ShapeDrawable()
                                backgroundDrawable.shape = OvalShape()
                                backgroundDrawable.paint.color = Color.WHITE
                                background = backgroundDrawable
                                scaleX = 0.5f
                                scaleY = 0.5f

                            }.lparams(dimen(R.dimen.size_main_vpn_button_animation), dimen(R.dimen.size_main_vpn_button_animation)) {
                                gravity = Gravity.CENTER
                            }

                            circleAnimationView2 = view {
                                val backgroundDrawable = ShapeDrawable()
                                backgroundDrawable.shape = OvalShape()
                                backgroundDrawable.paint.color = Color.WHITE
                                background = backgroundDrawable
                                scaleX = 0.5f
                                scaleY = 0.5f


                            }.lparams(dimen(R.dimen.size_main_vpn_button_animation), dimen(R.dimen.size_main_vpn_button_animation)) {
                                gravity = Gravity.CENTER
                            }

                            circleAnimationView3 = view {
                                val backgroundDrawable = ShapeDrawable()
                                backgroundDrawable.shape = OvalShape()
                                backgroundDrawable.paint.color = Color.WHITE
                                background = backgroundDrawable
                                scaleX = 0.5f
                                scaleY = 0.5f

                            }.lparams(dimen(R.dimen.size_main_vpn_button_animation), dimen(R.dimen.size_main_vpn_button_animation)) {
                                gravity = Gravity.CENTER
                            }

                            // The max sizes cap the button image inside the larger animation frame
                            // that the rings expand into.
                            vpnButton = imageButton {
                                backgroundColor = Color.TRANSPARENT
                                setImageResource(R.drawable.button_main_off)
                                maxWidth = dimen(R.dimen.size_main_vpn_button)
                                maxHeight = dimen(R.dimen.size_main_vpn_button)
                            }.lparams(wrapContent, wrapContent) {
                                gravity = Gravity.CENTER
                            }
                        }.lparams(dimen(R.dimen.size_main_vpn_button_animation), dimen(R.dimen.size_main_vpn_button_animation)) {
                            gravity = Gravity.CENTER
                        }


                    linearLayout {

                        statusText = textView {
                            textColorResource = R.color.main_text_status
                            textSizeDimen = R.dimen.size_main_text_status
                            CalligraphyUtils.applyFontToTextView(ui.ctx, this, ui.ctx.getString(R.string.font_bold))
                        }.lparams(wrapContent, wrapContent) {
                            gravity = Gravity.CENTER_VERTICAL
                        }

                        // Made visible only while connecting; applyState hides it in every other
                        // state it handles.
                        interruptConnectionButton = imageButton {
                            backgroundColor = Color.TRANSPARENT
                            setImageResource(R.drawable.button_interrupt)
                        }.lparams(wrapContent, wrapContent) {
                            gravity = Gravity.CENTER_VERTICAL
                            marginStart = dip(16)
                        }
                    }.lparams(wrapContent, dip(60)) {
                        setMargins(0, 0, 0, 0)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }





                    // The row reads as icon, name, arrow; setCurrentLocation fills the flag and
                    // the name.
                    currentLocationContainer = linearLayout {

                        backgroundResource = R.drawable.bg_current_location
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            elevation = 2f
                        }
                        isEnabled = true
                        isFocusable = true



                        // Its image comes from setCurrentLocation and it is removed from layout
                        // when no location is set.
                        currentLocationImage = imageView{

                        }.lparams(dip(32), dip(32)) {
                            gravity = Gravity.CENTER_VERTICAL
                            marginStart = dip(16)
                            marginEnd = dip(16)

                        }

                        // The name is one line at most 200 dp wide and ends with an ellipsis if
                        // longer; weight 1 lets it take the row's spare width.
                        currentLocationName = textView{


                            ellipsize = TextUtils.TruncateAt.END
                            maxLines = 1
                            maxWidth = dip(200)


                            textSizeDimen = R.dimen.text_large_x
                            textColorResource = R.color.main_text_location
                            gravity = Gravity.START
                            textDirection = View.TEXT_DIRECTION_LOCALE
                            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                            CalligraphyUtils.applyFontToTextView(ui.ctx, this, ui.ctx.getString(R.string.font_main_text_location))
                        }.lparams(wrapContent, wrapContent){
                            setMargins(dip(8), 0, dip(8), 0)

                            gravity = Gravity.CENTER_VERTICAL

                            weight = 1f

                        }

                        imageView {
                            setImageResource(R.drawable.ic_main_current_location_arrow)

                        }.lparams(wrapContent, wrapContent){
                            gravity = Gravity.CENTER_VERTICAL
                            marginEnd = dip(12)
                        }

                    }.lparams(matchParent, dimen(R.dimen.height_current_location_container)){
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutDirection = View.LAYOUT_DIRECTION_RTL
                        setMargins(
                            dimen(R.dimen.margin_current_location),
                            dimen(R.dimen.margin_current_location_container_top),
                            dimen(R.dimen.margin_current_location),
                            dip(16)
                        )
                    }

                    // A plain text view; any click handling is attached by the screen that owns
                    // this UI.
                    unableToConnectLink = textView(R.string.main_unable_to_connect) {
                        textColorResource = R.color.main_text_location
                        textSizeDimen = R.dimen.text_normal
                        CalligraphyUtils.applyFontToTextView(ui.ctx, this, ui.ctx.getString(R.string.font_regular))
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }

                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.CENTER
                }

            // Pinned to the bottom of the content frame, above the background and below nothing
            // else drawn later.
            addComponent(BannerView()){
                subscriptionBannerComponent = this


            }.lparams(matchParent, dimen(R.dimen.height_main_banner)) {
                gravity = Gravity.BOTTOM
            }
            }.lparams(matchParent, matchParent)


            // Its width comes from a dimension resource, and updateNavigationVisibility hides or
            // shows its root.
            addComponent(NavigationDrawerView()){
                navigationComponent = this


            }.lparams(dimen(R.dimen.width_main_drawer), matchParent) {
                gravity = Gravity.START

            }
        }
        // Built here rather than in the layout blocks because the circle fields must already hold
        // their views.
        circleAnimation1 = createCircleAnimation(circleAnimationView1, 0L)
        circleAnimation2 = createCircleAnimation(circleAnimationView2, 1000L)
        circleAnimation3 = createCircleAnimation(circleAnimationView3, 2000L)

        // Detaching any one circle cancels all three sets, so the infinite animations stop when
        // the screen leaves its window.
        circleAnimationView1.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View?) {

            }

            override fun onViewDetachedFromWindow(view: View?) {
                cancelCircleAnimations()
            }

        })

        circleAnimationView2.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View?) {

            }

            override fun onViewDetachedFromWindow(view: View?) {
                cancelCircleAnimations()
            }

        })

        circleAnimationView3.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View?) {

            }

            override fun onViewDetachedFromWindow(view: View?) {
                cancelCircleAnimations()
            }

        })


        }
        // Kept so setCurrentLocation can reach a Context for flag lookup.
        root = ui.view
        return root
    }

    /**
     * Connected and connecting return early after their own colour transition; disconnected and
     * disconnecting fall through to the final on-to-off transition; unknown values only cancel the
     * circles and leave the button, text and colours as they were.
     */
    fun applyState(state: Int) {



        when(state){
            stateDisconnected -> {
                // Logs the state together with the global coroutine scope's active flag.
                Log.d("TEST_TAG", "STATE_DISCONNECTED " + GlobalScope.isActive)
                cancelCircleAnimations()
                vpnButton.setImageResource(R.drawable.button_main_off)
                interruptConnectionButton.visibility = View.GONE
                statusText.setText(R.string.main_vpn_disconnected)
            }
            stateConnected -> {

                Log.d("TEST_TAG", "STATE_CONNECTED  " + GlobalScope.isActive)


                cancelCircleAnimations()
                vpnButton.setImageResource(R.drawable.button_main_on)
                interruptConnectionButton.visibility = View.GONE
                statusText.setText(R.string.main_vpn_connected)

                // The old colours here matter only if no gradient frame has been drawn yet;
                // otherwise the transition starts from the colours on screen.
                animateBackgroundColors(R.color.main_vpn_connecting_start_color, R.color.main_vpn_connecting_end_color,
                    R.color.main_vpn_on_start_color, R.color.main_vpn_on_end_color)
                return
            }
            stateConnecting -> {

                Log.d("TEST_TAG", "STATE_CONNECTING  " + GlobalScope.isActive)

                vpnButton.setImageResource(R.drawable.button_main_in_progress)
                interruptConnectionButton.visibility = View.VISIBLE
                statusText.setText(R.string.main_vpn_connecting)


                startCircleAnimations()

                // The circles start before the colour transition and keep pulsing until another
                // state cancels them.
                animateBackgroundColors(R.color.main_vpn_off_start_color, R.color.main_vpn_off_end_color,
                    R.color.main_vpn_connecting_start_color, R.color.main_vpn_connecting_end_color)
                return
            }
            stateDisconnecting -> {

                Log.d("TEST_TAG", "STATE_DISCONNECTING  " + GlobalScope.isActive)
                // Keeps the on image while the rings pulse, and starts them only if they are not
                // already running.
                vpnButton.setImageResource(R.drawable.button_main_on)
                interruptConnectionButton.visibility = View.GONE
                statusText.setText(R.string.main_vpn_disconnecting)

                startCircleAnimations()

            }
            else -> {
                cancelCircleAnimations()
                return
            }
        }
        // Reached only from the disconnected and disconnecting branches, since the others return
        // first.
        animateBackgroundColors(R.color.main_vpn_on_start_color, R.color.main_vpn_on_end_color,
            R.color.main_vpn_off_start_color, R.color.main_vpn_off_end_color)
    }

    /**
     * Runs a 1000 ms linear transition of the two-colour background toward the new state's pair;
     * startOld and endOld are used only when currentStartColor is still 0, that is, before any
     * frame has been drawn.
     */
    fun animateBackgroundColors(startOld: Int, endOld: Int, startNew: Int, endNew: Int) {


        // The previous animator is not cancelled; removing its listeners stops it from writing the
        // colours, so only the new transition updates the background.
        colorAnimator.removeAllUpdateListeners()
        colorAnimator = ObjectAnimator.ofFloat(0f, 1f)


        colorAnimator.interpolator = LinearInterpolator()
        colorAnimator.duration = 1000L
        colorAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
            // Continue from the colors currently shown, or from the old state's colors on the first run
            private var startColor = if (currentStartColor == 0) ContextCompat.getColor(BaseApplication.getAppInstance(), startOld) else currentStartColor
            // startColor and endColor are read once, when this listener is created, so a new
            // transition begins from whatever gradient was on screen, even mid-way through the
            // previous one. A currentStartColor of 0 means no frame has been drawn yet.
            private var endColor = if (currentStartColor == 0) ContextCompat.getColor(BaseApplication.getAppInstance(), endOld) else currentEndColor

            override fun onAnimationUpdate(animation: ValueAnimator) {


                // With linear interpolation over 1000 ms the animated value is 0.25 at 250 ms;
                // that fraction goes to colorEvaluator with the captured colour and the new
                // resource colour, which is resolved again on every frame.
                currentStartColor = colorEvaluator.evaluate(animation.animatedValue as Float, startColor, ContextCompat.getColor(BaseApplication.getAppInstance(), startNew)) as Int
                currentEndColor = colorEvaluator.evaluate(animation.animatedValue as Float, endColor, ContextCompat.getColor(BaseApplication.getAppInstance(), endNew)) as Int

                // A new GradientDrawable is built every frame, running top to bottom from
                // currentStartColor to currentEndColor.
                backgroundRoot.backgroundDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(currentStartColor, currentEndColor))

            }

        })

        colorAnimator.start()
    }

    /**
     * Delegates to setCurrentLocation with the same null handling.
     */
    fun setLocation(location: Location?) = setCurrentLocation(location)

    /** The plan's name stands in the toolbar. */
    fun setSubscriptionTitle(title: String) {
        // Needs createView to have run, since toolbarComponent is set there.
        toolbarComponent.setTitle(title)
    }

    /**
     * A null location shows the empty-location text and removes the flag from layout; otherwise it
     * shows the name and looks up a flag drawable from the country code through root's context, so
     * it must follow createView.
     */
    fun setCurrentLocation(location: Location?){
        if(location == null){
            currentLocationName.setText(R.string.main_location_empty)
            currentLocationImage.visibility = View.GONE
        }

        else{
            currentLocationName.text = location.name
            currentLocationImage.visibility = View.VISIBLE


            currentLocationImage.setImageResource(CountryFlags.getFlagResource(root.context, location.countryCode))
        }


    }

    // Mode 1 hides the navigation drawer content, any other value shows it
    fun updateNavigationVisibility(mode: Int) {
        navigationComponent.root.visibility = if (mode == 1) View.GONE else View.VISIBLE
    }

}
