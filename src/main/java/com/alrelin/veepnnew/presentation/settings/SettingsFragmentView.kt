/*
 * Builds the settings screen in code with Anko: a toolbar, then a scrolling column with four VPN
 * protocol rows, a kill-switch row and a language row, separated by thin dividers. createView must
 * run first, because it fills every lateinit reference and the protocolItems list that the other
 * methods read. A tap on a protocol row goes through notifyProtocolSelected, which refreshes the
 * radio checks and then reports the protocol code to the registered ProtocolSelectionListener.
 * setProtocol refreshes the checks the same way but reports nothing. Each protocol row is a nested
 * ProtocolItemView component whose radio button ignores taps, so the whole row drives selection.
 */
package com.alrelin.veepnnew.presentation.settings

import android.content.Context
import android.support.v7.widget.SwitchCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.ui.addComponent
import com.alrelin.veepnnew.ui.setSelectableBackground
import com.alrelin.veepnnew.presentation.VpnViewModel
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.appcompat.v7.themedSwitchCompat
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.themedRadioButton
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import uk.co.chrisjenx.calligraphy.CalligraphyUtils

/**
 * The kill switch and the language row are exposed as public fields, and this class attaches no
 * listener to either, so reacting to them is left to whoever holds this object.
 */
class SettingsFragmentView : AnkoComponent<Context> {

    /**
     * Receives the VpnViewModel protocol code that was given to the tapped ProtocolItemView.
     */
    interface ProtocolSelectionListener {
        fun onProtocolSelected(protocolId: Int)
    }

    lateinit var rootView: View
    lateinit var toolbarComponent: ToolbarView
    /**
     * Stays null until setListener is called; until then a tap still updates the checks, but the
     * selection is reported to no one.
     */
    private var listener: ProtocolSelectionListener? = null
    /**
     * Filled during createView in display order: OVPN, IKEv2, TCP, UDP. Each createView call
     * appends four more items, and updateProtocolChecks walks all of them.
     */
    private val protocolItems = mutableListOf<ProtocolItemView>()
    /**
     * Like the other lateinit fields, this is assigned only inside createView, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var killSwitch: SwitchCompat
    lateinit var selectedLanguageText: TextView
    lateinit var languageView: View

    /**
     * Runs the full build again and returns the same root view that createView returns.
     */
    fun setRootView(ui: AnkoContext<Context>) = createView(ui)

    /**
     * Inside with(ui), every DSL builder attaches its view to ui, and the first one, the outer
     * column, becomes ui.view.
     */
    override fun createView(ui: AnkoContext<Context>): View {
        with(ui) {
            verticalLayout {
                backgroundColorResource = R.color.settings_toolbar_bg

                // addComponent supplies the ToolbarView as the receiver, and the toolbar is stored
                // so its button and bar can be reached later.
                addComponent(ToolbarView()) {
                    this@SettingsFragmentView.toolbarComponent = this
                    setShowTransparentBar(true)
                    setContainer(R.color.settings_toolbar_bg)
                    setContainerTitle(R.string.settings_title)
                    setContainerTitleColor(R.color.settings_text_dark)
                    setButtonIcon(R.drawable.ic_back_arrow)
                    // The qualified receiver sets the outer column's params here, not the
                    // toolbar's. They are replaced again at the end of the outer block with
                    // match_parent for both sides.
                    this@verticalLayout.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                }

                // A ScrollView takes a single direct child, so all sections go into one inner
                // vertical column.
                scrollView {
                    verticalLayout {

                        textView {
                            gravity = Gravity.CENTER_VERTICAL
                            textSizeDimen = R.dimen.size_settings_vpn_protocol
                            textColorResource = R.color.account_text_light
                            CalligraphyUtils.applyFontToTextView(
                                ui.ctx,
                                this,
                                ui.ctx.getString(R.string.font_account_label_field)
                            )
                            setText(R.string.settings_vpn_protocol_title)
                        }.lparams(width = wrapContent, height = dip(48)) {
                            marginStart = dip(24)
                        }

                        // The row's view is built in its own AnkoContext on the same Context, then
                        // added to this column by hand. createView has to come before
                        // setClickListener, because the listener is set on the rootView that
                        // createView assigns.
                        protocolItems.add(
                            ProtocolItemView(
                                VpnViewModel.VPN_PROTOCOL_CODE_OVPN,
                                context.getString(R.string.settings_ovpn)
                            ).apply {
                                createView(AnkoContext.create(ui.ctx))
                                // Inside apply, protocolId is the item's own property, so each
                                // listener carries its own protocol code.
                                setClickListener(View.OnClickListener { notifyProtocolSelected(protocolId) })
                            }.also {
                                addView(it.rootView)
                            }
                        )

                        // Anko's dip truncates the scaled value, so this 0.5dp hairline comes out
                        // as 1px at density 3 (1.5 truncated).
                        view {
                            backgroundResource = R.color.settings_divider
                            layoutParams = LinearLayout.LayoutParams(matchParent, dip(0.5f))
                        }

                        protocolItems.add(
                            ProtocolItemView(
                                VpnViewModel.VPN_PROTOCOL_CODE_IKEV2,
                                context.getString(R.string.settings_ikev2)
                            ).apply {
                                createView(AnkoContext.create(ui.ctx))
                                setClickListener(View.OnClickListener { notifyProtocolSelected(protocolId) })
                            }.also {
                                addView(it.rootView)
                            }
                        )

                        view {
                            backgroundResource = R.color.settings_divider
                            layoutParams = LinearLayout.LayoutParams(matchParent, dip(0.5f))
                        }

                        // The label is a format string that takes the app name as its argument.
                        protocolItems.add(
                            ProtocolItemView(
                                VpnViewModel.VPN_PROTOCOL_CODE_VEEPN_TCP,
                                context.getString(
                                    R.string.settings_vpn_amazing_tcp,
                                    context.getString(R.string.app_name)
                                )
                            ).apply {
                                createView(AnkoContext.create(ui.ctx))
                                setClickListener(View.OnClickListener { notifyProtocolSelected(protocolId) })
                            }.also {
                                addView(it.rootView)
                            }
                        )

                        view {
                            backgroundResource = R.color.settings_divider
                            layoutParams = LinearLayout.LayoutParams(matchParent, dip(0.5f))
                        }

                        protocolItems.add(
                            ProtocolItemView(
                                VpnViewModel.VPN_PROTOCOL_CODE_VEEPN_UDP,
                                context.getString(
                                    R.string.settings_vpn_amazing_udp,
                                    context.getString(R.string.app_name)
                                )
                            ).apply {
                                createView(AnkoContext.create(ui.ctx))
                                setClickListener(View.OnClickListener { notifyProtocolSelected(protocolId) })
                            }.also {
                                addView(it.rootView)
                            }
                        )

                        // This divider closes the protocol list. The next one, with a 22dp top
                        // margin, opens the kill-switch section and leaves a gap that shows the
                        // outer column's background.
                        view {
                            backgroundResource = R.color.settings_divider
                            layoutParams = LinearLayout.LayoutParams(matchParent, dip(0.5f))
                        }

                        view {
                            backgroundResource = R.color.settings_divider
                            layoutParams = LinearLayout.LayoutParams(matchParent, dip(0.5f)).apply {
                                setMargins(0, dip(22), 0, 0)
                            }
                        }

                        // This row lays out horizontally by default. The text column has 0 width
                        // and weight 1, so it takes all the width left over after the switch's
                        // wrap_content size.
                        linearLayout {
                            verticalLayout {
                                textView {
                                    textSizeDimen = R.dimen.size_settings_label_field
                                    textColorResource = R.color.settings_text_dark

                                    CalligraphyUtils.applyFontToTextView(
                                        ui.ctx,
                                        this,
                                        ui.ctx.getString(R.string.font_settings_label_field)
                                    )
                                    setText(R.string.settings_kill_switch)
                                }

                                textView {
                                    textSizeDimen = R.dimen.size_settings_field
                                    textColorResource = R.color.settings_text_light

                                    CalligraphyUtils.applyFontToTextView(
                                        ui.ctx,
                                        this,
                                        ui.ctx.getString(R.string.font_regular)
                                    )
                                    // The 16dp right margin keeps the description text clear of
                                    // the switch.
                                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                                        setMargins(0, dip(8), dip(16), dip(0))
                                    }
                                    setText(R.string.setting_kill_switch_content)
                                }
                            }.lparams(width = dip(0), height = wrapContent, weight = 1f)

                            // The switch is built on a Context wrapped with SwitchTheme. The size,
                            // colour and font apply to the switch's own text, which is never set
                            // here.
                            themedSwitchCompat(R.style.SwitchTheme) {
                                textSizeDimen = R.dimen.size_settings_field
                                textColorResource = R.color.settings_text_light

                                CalligraphyUtils.applyFontToTextView(
                                    ui.ctx,
                                    this,
                                    ui.ctx.getString(R.string.font_regular)
                                )
                                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                                    gravity = Gravity.CENTER_VERTICAL
                                }
                            }.also {
                                // Stored without a change listener, so toggling only changes the
                                // widget's state unless a listener is attached through this field.
                                killSwitch = it
                            }

                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                setMargins(dip(24), dip(16), dip(16), dip(24))
                            }
                        }

                        view {
                            backgroundResource = R.color.settings_divider
                            layoutParams = LinearLayout.LayoutParams(matchParent, dip(0.5f))
                        }

                        view {
                            backgroundResource = R.color.settings_divider
                            layoutParams = LinearLayout.LayoutParams(matchParent, dip(0.5f)).apply {
                                setMargins(0, dip(22), 0, 0)
                            }
                        }

                        // The language row is a single tappable strip with a selectable
                        // background. It is stored in languageView so a click handler can be
                        // attached, since none is set here.
                        linearLayout {
                            visibility = View.VISIBLE
                            gravity = Gravity.CENTER_VERTICAL
                            setSelectableBackground()

                            textView {
                                textSizeDimen = R.dimen.size_settings_label_field
                                textColorResource = R.color.settings_text_dark

                                CalligraphyUtils.applyFontToTextView(
                                    ui.ctx,
                                    this,
                                    ui.ctx.getString(R.string.font_semibold)
                                )
                                setText(R.string.settings_language)
                            }.lparams(width = 0, height = wrapContent, weight = 1f) {
                                setMargins(dip(24), dip(0), dip(24), dip(0))
                                gravity = Gravity.CENTER_VERTICAL
                            }

                            // Starts with no text and shows a value only after setSelectedLanguage
                            // is called.
                            textView {
                                textSizeDimen = R.dimen.size_settings_label_field
                                textColorResource = R.color.settings_text_light

                                CalligraphyUtils.applyFontToTextView(
                                    ui.ctx,
                                    this,
                                    ui.ctx.getString(R.string.font_regular)
                                )
                            }.lparams(width = wrapContent, height = wrapContent) {
                                gravity = Gravity.CENTER_VERTICAL
                                setMargins(0, 0, dip(24), 0)
                            }.also {
                                selectedLanguageText = it
                            }

                            layoutParams = LinearLayout.LayoutParams(matchParent, dip(56))
                        }.also {
                            languageView = it
                        }

                        view {
                            backgroundResource = R.color.settings_divider
                            layoutParams = LinearLayout.LayoutParams(matchParent, dip(0.5f))
                        }

                        layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                    }
                }

                layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            }
        }
        // ui.view is the outer column built above. It is cached so later calls can return the same
        // view.
        rootView = ui.view
        return rootView
    }

    /**
     * Changes only the checked radio and never calls the listener, so a stored choice can be
     * shown, even from inside the listener's own handler, without triggering another selection.
     */
    fun setProtocol(protocolId: Int) {
        updateProtocolChecks(protocolId)
    }

    /**
     * The check update only schedules a coroutine, so the listener usually runs before any radio
     * button visibly changes.
     */
    private fun notifyProtocolSelected(protocolId: Int) {
        updateProtocolChecks(protocolId)
        listener?.onProtocolSelected(protocolId)
    }

    // Checks only the radio button of the selected protocol, one item after another on the main thread
    private fun updateProtocolChecks(selectedId: Int) {
        // Each call starts its own coroutine on the main thread, not tied to the view's lifecycle.
        // Each item waits 10 ms before its update. Example: selecting the IKEv2 code unchecks OVPN
        // at about 10 ms, checks IKEv2 at about 20 ms, and unchecks TCP and UDP at about 30 and 40
        // ms.
        GlobalScope.launch(Dispatchers.Main) {
            protocolItems.forEach {
                delay(10)
                it.radioButton.isChecked = it.protocolId == selectedId
            }
        }
    }

    /**
     * Replaces any earlier listener, so only one is kept.
     */
    fun setListener(listener: ProtocolSelectionListener) {
        this.listener = listener
    }

    /**
     * selectedLanguageText is lateinit, so this throws if called before createView has built the
     * language row.
     */
    fun setSelectedLanguage(language: String) {
        selectedLanguageText.setText(language)
    }

    /**
     * A single selectable protocol row. Its public protocolId and radioButton are what
     * updateProtocolChecks compares and toggles.
     */
    class ProtocolItemView(
        val protocolId: Int,
        private val protocolName: String
    ) : AnkoComponent<Context> {

        lateinit var rootView: View
        lateinit var radioButton: RadioButton

        override fun createView(ui: AnkoContext<Context>): View {
            ui.run {
                linearLayout {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL

                    // The row is built in a standalone AnkoContext with no parent, so its 56dp
                    // height is given as explicit params that stay with it when the parent column
                    // adds it.
                    layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(56))

                    themedRadioButton(R.style.RadioButtonTheme) {
                        // With clicks disabled on the radio button, taps go to the row's own click
                        // listener, and the checked state changes only through
                        // updateProtocolChecks.
                        isClickable = false
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                        marginStart = dip(20)
                    }.also {
                        radioButton = it
                    }

                    textView(protocolName) {
                        textSizeDimen = R.dimen.size_settings_label_field
                        textColorResource = R.color.settings_text_dark

                        CalligraphyUtils.applyFontToTextView(
                            ui.ctx,
                            this,
                            ui.ctx.getString(R.string.font_settings_choose_protocol)
                        )
                        // The start padding comes from a dimen resource and spaces the label from
                        // the radio. The 16dp top and bottom padding give the text room within the
                        // 56dp row.
                        setPadding(dimen(R.dimen.padding_settings_vpn_protocol_choose), dip(16), 0, dip(16))
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                }
            }
            // rootView has to be set here, because setClickListener and the parent's addView both
            // read it.
            rootView = ui.view
            return rootView
        }

        /**
         * Called after createView, and sets the listener on the whole row, so a tap anywhere in
         * the 56dp strip counts as choosing this protocol.
         */
        fun setClickListener(listener: View.OnClickListener) {
            rootView.setOnClickListener(listener)
        }
    }
}
