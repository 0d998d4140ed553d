/*
 * Builds the locations screen with Anko as one full-size vertical column. From top to bottom it
 * holds a toolbar, a 1dp divider, a 54dp tab strip, another divider, a 54dp search row with a
 * clear button, a third divider, and a view pager. Each lateinit field is assigned during
 * createView, so reading one before createView has run throws. Callers use the fields afterwards
 * to attach the tabs to the pager and to react to searchInput.
 */
package com.alrelin.veepnnew.presentation.locations

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView
import com.alrelin.veepnnew.ui.addComponent

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.hintTextColorResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.include
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.viewPager
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.themedEditText
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

import uk.co.chrisjenx.calligraphy.CalligraphyUtils

/**
 * The fields expose the built views to the screen that inflates this component.
 */
class LocationsUi() : AnkoComponent<Context> {
    lateinit var root: View
    lateinit var toolbarComponent: ToolbarView
    lateinit var tabsLayout: TabLayout
    lateinit var locationsPager: ViewPager
    lateinit var searchInput: EditText


    override fun createView(ui: AnkoContext<Context>) = with(ui) {
        verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.locations_bg
            // The component is added through addComponent, and the configuration block runs on it,
            // so toolbarComponent refers to the same instance that is in the layout.
            addComponent(ToolbarView()) {
                toolbarComponent = this
                setTitleResource(R.string.locations_title)
                setTitleColor(R.color.locations_title)
                setStartIcon(R.drawable.ic_back_arrow_dark)
                setBackgroundColor(R.color.locations_search_bg)
                endIconVisible = false
            }

            view {
                backgroundColorResource = R.color.locations_tab_bottom_view
                lparams(matchParent, dip(1))
            }

            // The tab strip is inflated from an XML layout and cast to TabLayout, so the root of
            // that layout must be a TabLayout. The code below overrides its mode, colors and
            // height.
            tabsLayout = include<TabLayout>(R.layout.tab_layout_location) {
                tabMode = TabLayout.MODE_FIXED
                tabGravity = TabLayout.GRAVITY_FILL
                // The first color is the normal (unselected) tab text and the second is the
                // selected tab text.
                setTabTextColors(
                    ContextCompat.getColor(ui.owner, R.color.locations_tab_disable),
                    ContextCompat.getColor(ui.owner, R.color.locations_tab_enable)
                )
                setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        ui.owner,
                        R.color.locations_tab_indicator
                    )
                )
                backgroundColorResource = R.color.locations_search_bg
                lparams(matchParent, dip(54))
            }

            view {
                backgroundColorResource = R.color.locations_tab_bottom_view
                lparams(matchParent, dip(1))
            }

            frameLayout {
                backgroundColorResource = R.color.locations_search_bg
                // The row height also sizes the search icon below, so changing this dimension
                // changes both.
                val rootHeight = dimen(R.dimen.height_default_buttons)
                // The field uses the full height of the button row and keeps 16dp side margins.
                // Its start padding equals the icon padding so that the hint clears the icon.
                val textInput = themedEditText(R.style.LocationSearchEditText) {
                    maxLines = 1
                    textSizeDimen = R.dimen.text_large
                    hintTextColorResource = R.color.colorAccent
                    hintResource = R.string.locations_search
                    textColor = ContextCompat.getColor(ui.owner, R.color.locations_search)
                    backgroundResource = R.drawable.bg_location_search_input
                    setPadding(
                        dimen(R.dimen.padding_location_search_icon),
                        dip(8),
                        dip(12),
                        dip(8)
                    )
                    CalligraphyUtils.applyFontToTextView(
                        ui.owner, this,
                        ui.owner.getString(R.string.font_regular)
                    )
                    // If the drawable is missing, apply is skipped and run receives null, so no
                    // start drawable is set. Otherwise the icon is a square of rowHeight minus
                    // 24dp. For example, a 48dp row gives a 24dp icon.
                    ContextCompat.getDrawable(ui.owner, R.drawable.ic_search)
                        ?.apply {
                            setBounds(0, 0, rootHeight - dip(24), rootHeight - dip(24))
                        }.run {
                            // setCompoundDrawables, unlike the intrinsic-bounds variant, relies on
                            // the bounds set just above.
                            setCompoundDrawables(this, null, null, null)
                        }
                    compoundDrawablePadding = dimen(R.dimen.padding_location_search_icon)
                }.lparams(matchParent, rootHeight, Gravity.CENTER) {
                    setMargins(dip(16), 0, dip(16), 0)
                }
                // The click listener below reads searchInput, so this assignment must happen
                // before any click can occur.
                searchInput = textInput
                imageView {
                    setOnClickListener {
                        searchInput.setText("")
                    }
                    setPadding(dip(16), 0, dip(16), 0)
                    // This sits in the same FrameLayout as the field and is pinned to the end. Its
                    // 16dp padding widens the touch area over the field's right side.
                    lparams(wrapContent, matchParent){
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    }
                    imageResource = R.drawable.close_location_search
                }
                // This is set on the frame after its children are added. LinearLayout params are
                // used because the parent is the vertical layout, and they fix the row at 54dp.
                layoutParams = LinearLayout.LayoutParams(matchParent, dip(54))
            }

            view {
                backgroundResource = R.color.locations_list_divider
                lparams(width = matchParent, height = dip(1))
            }

            // As the last child with matchParent height, the pager fills whatever height the rows
            // above leave. Its fixed id allows its state to be restored.
            locationsPager = viewPager {
                id = R.id.idLocationsViewPager
                layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            }

        }
        // ui.view is the vertical layout built above, and it is both stored and returned.
        root = ui.view
        root
    }
}
