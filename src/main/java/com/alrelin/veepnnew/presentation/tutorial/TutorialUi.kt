/*
 * Builds the tutorial screen in code with Anko. A full-screen background image sits under a
 * vertical column holding a pager, a page indicator inflated from XML, and a row of sign-in and
 * sign-up buttons. createView stores each view it creates in a lateinit field so callers can
 * attach adapters and click listeners afterwards. Those fields, and viewPager, throw if they are
 * read before createView has run.
 */
package com.alrelin.veepnnew.presentation.tutorial

import android.content.Context
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alrelin.veepnnew.R
import com.rd.PageIndicatorView
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.include
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.support.v4.viewPager
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen

class TutorialUi : AnkoComponent<Context> {
    lateinit var root: View

    lateinit var pager: ViewPager
    /**
     * Plain alias for pager, so it has the same must-call-createView-first precondition.
     */
    val viewPager get() = pager

    lateinit var viewPagerIndicator: PageIndicatorView

    lateinit var signInButton: Button

    lateinit var signUpButton: Button

    override fun createView(ui: AnkoContext<Context>): View {
        with(ui) {

            // A RelativeLayout lets the column overlap the background. The image is added first,
            // so it draws underneath.
            relativeLayout {
                imageView {
                    // CENTER_CROP scales the map to cover the whole screen while keeping its
                    // aspect ratio, and cuts off whatever overflows.
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.bg_map)
                }.lparams(width = matchParent, height = matchParent)

                verticalLayout {
                    gravity = Gravity.CENTER_HORIZONTAL

                    pager = viewPager {
                        // Android saves and restores view state only for views with an id, so the
                        // pager needs this fixed id to keep its state.
                        id = R.id.idTutorialViewPager
                        // Turns off the edge glow when the user swipes past the first or last
                        // page.
                        overScrollMode = View.OVER_SCROLL_NEVER
                        // Zero height with weight 1 gives the pager all the vertical space left
                        // over after the indicator and the button row are measured.
                        layoutParams = LinearLayout.LayoutParams(wrapContent, 0, 1f)
                    }

                    // The indicator is inflated from XML with this layout as parent
                    viewPagerIndicator = include<PageIndicatorView>(R.layout.view_pager_tutorial) {
                        id = R.id.idTutorialViewPagerIndicator
                        layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent)
                    }

                    linearLayout {
                        gravity = Gravity.CENTER

                        // isAllCaps false keeps the casing written in the string resource.
                        signInButton = button(R.string.tutorial_log_in) {
                            isAllCaps = false
                            padding = dip(8)
                            gravity = Gravity.CENTER
                            textSizeDimen = R.dimen.text_large
                            textColorResource = R.color.button_dark_authorization_text
                            backgroundResource = R.drawable.button_dark_authorization
                            // dimen converts the resource to pixels. Setting height on a TextView
                            // fixes its height even though its layout params ask for wrapContent.
                            height = dimen(R.dimen.height_authorization_buttons)

                            // elevation exists only from API 21, so older devices skip it.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                elevation = 3f
                            }
                            // Zero width with weight 1 on both buttons splits the row's width
                            // equally after margins. The outer margin faces the screen edge and
                            // the inner margin faces the other button. With outer 16 and inner 8,
                            // each edge gap is 16 and the buttons sit 16 apart.
                            layoutParams = LinearLayout.LayoutParams(0, wrapContent).apply {
                                setMargins(
                                    dimen(R.dimen.margin_tutorial_button_out), 0,
                                    dimen(R.dimen.margin_tutorial_button_inner), 0
                                )
                                weight = 1f
                            }
                        }

                        // Same setup as sign-in but with light styling and the margins mirrored,
                        // so the pair stays symmetric.
                        signUpButton = button(R.string.tutorial_create_account) {
                            isAllCaps = false
                            padding = dip(8)
                            gravity = Gravity.CENTER
                            textSizeDimen = R.dimen.text_large
                            textColorResource = R.color.button_light_authorization_text
                            backgroundResource = R.drawable.button_light_authorization
                            height = dimen(R.dimen.height_authorization_buttons)

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                elevation = 3f
                            }
                            layoutParams = LinearLayout.LayoutParams(0, wrapContent).apply {
                                setMargins(
                                    dimen(R.dimen.margin_tutorial_button_inner), 0,
                                    dimen(R.dimen.margin_tutorial_button_out), 0
                                )
                                weight = 1f
                            }
                        }
                        // The row spans the full width. The top margin separates it from the
                        // indicator and the bottom margin lifts it off the screen's bottom edge.
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            setMargins(
                                0, dimen(R.dimen.margin_tutorial_dot),
                                0, dimen(R.dimen.margin_tutorial_button_bottom)
                            )
                        }
                    }
                }
            }
        }
        // ui.view is the top-level RelativeLayout built above. It is kept in root and returned to
        // whoever set the content.
        root = ui.view
        return root
    }
}
