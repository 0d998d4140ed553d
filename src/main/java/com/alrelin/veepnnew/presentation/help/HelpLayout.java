/*
 * Builds the help screen's view tree in code with Anko and exposes the pieces the fragment needs.
 * createView assembles a vertical LinearLayout holding, from top to bottom, a toolbar, a
 * help-center heading, a send-feedback row, a divider, an FAQ row and a second divider, then adds
 * it to the given AnkoContext. While building, it stores the toolbar through ToolbarConfigurator,
 * both clickable rows and the root view in public fields. Each getter throws an
 * uninitialized-property exception until createView has set its field, so createView must run
 * before any getter is used.
 */
package com.alrelin.veepnnew.presentation.help;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;
import com.alrelin.veepnnew.ui.ViewGroupKt;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;

/**
 * Implements AnkoComponent so it can build into any AnkoContext; the same instance may be built
 * more than once, and each createView call overwrites the fields it sets.
 */
public final class HelpLayout implements AnkoComponent<Context> {
   /**
    * All four fields are null until createView sets them; the getters below treat null as not yet
    * built.
    */
   public View root;
   public ToolbarView toolbarComponent;
   public TextView sendFeedback;
   public TextView faq;

   public final View getRoot() {
      View root = this.root;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
      }

      return root;
   }

   @Override
   public View createView(AnkoContext<? extends Context> ui) {
      Intrinsics.checkParameterIsNotNull(ui, "ui");
      ViewManager uiManager = ui;
      // Creates the outer vertical _LinearLayout from the ui context; theme 0 leaves that context
      // unwrapped. It is not attached to ui until every child has been added.
      View container = (View)$$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
      _LinearLayout containerLayout = (_LinearLayout)container;
      CustomViewPropertiesKt.setBackgroundColorResource(container, R.color.background_account);
      // addComponent receives a fresh ToolbarView and a ToolbarConfigurator as its block; when
      // invoked with the toolbar, the configurator records it in toolbarComponent, which the
      // fragment later uses for the back icon.
      View toolbarView = ViewGroupKt.addComponent(containerLayout, new ToolbarView(), new ToolbarConfigurator(ui, this));
      // The returned toolbar view gets full width and its own content height as a LinearLayout
      // child.
      int toolbarWidth = CustomLayoutPropertiesKt.getMatchParent();
      int toolbarHeight = CustomLayoutPropertiesKt.getWrapContent();
      toolbarView.setLayoutParams(new LinearLayout.LayoutParams(toolbarWidth, toolbarHeight));
      // The children below are added to the container through this ViewManager, so they stack
      // vertically under the toolbar in creation order.
      ViewManager manager = containerLayout;

      // Non-clickable heading: vertically centred text with the label-info font, and size and
      // light colour from resources.
      View helpCenterView = (View)$$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
      TextView helpCenter = (TextView)helpCenterView;
      helpCenter.setGravity(Gravity.CENTER_VERTICAL);
      CustomViewPropertiesKt.setTextSizeDimen(helpCenter, R.dimen.size_help_details);
      CustomViewPropertiesKt.setTextColorResource(helpCenter, R.color.help_text_light);
      // Calligraphy loads the typeface whose path is given by the font string resource, resolved
      // with the ui context rather than the view's.
      CalligraphyUtils.applyFontToTextView(ui.getCtx(), helpCenter, ui.getCtx().getString(R.string.font_help_label_field_info));
      helpCenter.setText(R.string.help_center);
      // The params set after addView replace the default ones the child received when it was
      // added.
      AnkoInternals.INSTANCE.addView(manager, helpCenterView);
      int helpCenterWidth = CustomLayoutPropertiesKt.getWrapContent();
      Context helpCenterHeightContext = container.getContext();
      Intrinsics.checkExpressionValueIsNotNull(helpCenterHeightContext, "context");
      // dip converts density-independent units to whole pixels by multiplying by the display
      // density and truncating; 48 at density 2.625 gives 126 px.
      int helpCenterHeight = DimensionsKt.dip(helpCenterHeightContext, 48);
      // The width wraps the text while the height is fixed, so CENTER_VERTICAL gravity centres the
      // text inside the 48 dp strip.
      LinearLayout.LayoutParams helpCenterParams = new LinearLayout.LayoutParams(helpCenterWidth, helpCenterHeight);
      Context helpCenterMarginContext = container.getContext();
      Intrinsics.checkExpressionValueIsNotNull(helpCenterMarginContext, "context");
      // setMarginStart puts the 24 dp margin on the leading side, which is the right side in
      // right-to-left layouts.
      helpCenterParams.setMarginStart(DimensionsKt.dip(helpCenterMarginContext, 24));
      helpCenterView.setLayoutParams(helpCenterParams);

      // Send-feedback row: applyClickableStyle runs before the other styling, and the row is
      // stored in sendFeedback for the fragment's click listener.
      View sendFeedbackView = (View)$$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
      TextView sendFeedbackText = (TextView)sendFeedbackView;
      ViewUtilsKt.applyClickableStyle(sendFeedbackView);
      sendFeedbackText.setGravity(Gravity.CENTER_VERTICAL);
      CustomViewPropertiesKt.setTextSizeDimen(sendFeedbackText, R.dimen.size_help_field);
      CustomViewPropertiesKt.setTextColorResource(sendFeedbackText, R.color.help_text_dark);
      CalligraphyUtils.applyFontToTextView(ui.getCtx(), sendFeedbackText, ui.getCtx().getString(R.string.font_help_label_field));
      Context feedbackPaddingStartContext = sendFeedbackView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(feedbackPaddingStartContext, "context");
      int feedbackPaddingStart = DimensionsKt.dip(feedbackPaddingStartContext, 24);
      Context feedbackPaddingEndContext = sendFeedbackView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(feedbackPaddingEndContext, "context");
      // setPadding takes absolute sides, so this is 24 dp on the left and 16 dp on the right in
      // every layout direction; top and bottom stay 0, leaving the fixed row height to set the
      // size.
      sendFeedbackText.setPadding(feedbackPaddingStart, 0, DimensionsKt.dip(feedbackPaddingEndContext, 16), 0);
      sendFeedbackText.setText(R.string.help_send_feedback);
      AnkoInternals.INSTANCE.addView(manager, sendFeedbackView);
      int feedbackWidth = CustomLayoutPropertiesKt.getMatchParent();
      Context feedbackHeightContext = container.getContext();
      Intrinsics.checkExpressionValueIsNotNull(feedbackHeightContext, "context");
      // Rows are full width and 56 dp high; at density 3.0 that is 168 px.
      int feedbackHeight = DimensionsKt.dip(feedbackHeightContext, 56);
      sendFeedbackView.setLayoutParams(new LinearLayout.LayoutParams(feedbackWidth, feedbackHeight));
      // Stored only after the row has been added and sized, so the field refers to the attached,
      // laid-out row.
      this.sendFeedback = sendFeedbackText;

      // Divider below the feedback row: a plain View filled with the settings_divider colour.
      View feedbackDivider = (View)$$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
      Sdk15PropertiesKt.setBackgroundResource(feedbackDivider, R.color.settings_divider);
      int feedbackDividerWidth = CustomLayoutPropertiesKt.getMatchParent();
      Context feedbackDividerContext = feedbackDivider.getContext();
      Intrinsics.checkExpressionValueIsNotNull(feedbackDividerContext, "context");
      // Half a dp is truncated to whole pixels: 1 px at density 2.0, and also 1 px at density 3.0,
      // where 1.5 is cut down.
      int feedbackDividerHeight = DimensionsKt.dip(feedbackDividerContext, 0.5F);
      // Unlike the text views, the divider gets its params before addView, so it is added with
      // them already in place.
      feedbackDivider.setLayoutParams(new LinearLayout.LayoutParams(feedbackDividerWidth, feedbackDividerHeight));
      AnkoInternals.INSTANCE.addView(manager, feedbackDivider);

      // FAQ row, built like the feedback row: clickable style, dark text, the same font and size,
      // 24 and 16 dp side padding and 56 dp height.
      View faqView = (View)$$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
      TextView faqText = (TextView)faqView;
      ViewUtilsKt.applyClickableStyle(faqView);
      faqText.setGravity(Gravity.CENTER_VERTICAL);
      CustomViewPropertiesKt.setTextSizeDimen(faqText, R.dimen.size_help_field);
      CustomViewPropertiesKt.setTextColorResource(faqText, R.color.help_text_dark);
      CalligraphyUtils.applyFontToTextView(ui.getCtx(), faqText, ui.getCtx().getString(R.string.font_help_label_field));
      Context faqPaddingStartContext = faqView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(faqPaddingStartContext, "context");
      int faqPaddingStart = DimensionsKt.dip(faqPaddingStartContext, 24);
      Context faqPaddingEndContext = faqView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(faqPaddingEndContext, "context");
      faqText.setPadding(faqPaddingStart, 0, DimensionsKt.dip(faqPaddingEndContext, 16), 0);
      faqText.setText(R.string.help_faq);
      AnkoInternals.INSTANCE.addView(manager, faqView);
      int faqWidth = CustomLayoutPropertiesKt.getMatchParent();
      Context faqHeightContext = container.getContext();
      Intrinsics.checkExpressionValueIsNotNull(faqHeightContext, "context");
      int faqHeight = DimensionsKt.dip(faqHeightContext, 56);
      faqView.setLayoutParams(new LinearLayout.LayoutParams(faqWidth, faqHeight));
      // Exposed for the fragment, which opens the FAQ page when it is clicked.
      this.faq = faqText;

      // Closing divider below the FAQ row, built the same way as the first one.
      View faqDivider = (View)$$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
      Sdk15PropertiesKt.setBackgroundResource(faqDivider, R.color.settings_divider);
      int faqDividerWidth = CustomLayoutPropertiesKt.getMatchParent();
      Context faqDividerContext = faqDivider.getContext();
      Intrinsics.checkExpressionValueIsNotNull(faqDividerContext, "context");
      int faqDividerHeight = DimensionsKt.dip(faqDividerContext, 0.5F);
      faqDivider.setLayoutParams(new LinearLayout.LayoutParams(faqDividerWidth, faqDividerHeight));
      AnkoInternals.INSTANCE.addView(manager, faqDivider);

      // The container fills its parent in both directions.
      containerLayout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
      // Added to ui only now, once all children are in place; ui.getView() then returns this
      // container, which becomes root.
      AnkoInternals.INSTANCE.addView(uiManager, container);
      this.root = ui.getView();
      View root = this.root;
      // Throws if ui yielded no view, so createView never returns null.
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
      }

      return root;
   }

   /**
    * Called from ToolbarConfigurator while the toolbar is being built; a null argument is rejected
    * with an exception.
    */
   public final void setToolbarComponent(ToolbarView toolbarComponent) {
      Intrinsics.checkParameterIsNotNull(toolbarComponent, "<set-?>");
      this.toolbarComponent = toolbarComponent;
   }

   public final ToolbarView getToolbarComponent() {
      ToolbarView toolbarComponent = this.toolbarComponent;
      if (toolbarComponent == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbarComponent");
      }

      return toolbarComponent;
   }

   public final TextView getSendFeedback() {
      TextView sendFeedback = this.sendFeedback;
      if (sendFeedback == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sendFeedback");
      }

      return sendFeedback;
   }

   /**
    * Like the other getters, this throws until createView has stored the row.
    */
   public final TextView getFaq() {
      TextView faq = this.faq;
      if (faq == null) {
         Intrinsics.throwUninitializedPropertyAccessException("faq");
      }

      return faq;
   }

   /**
    * Kotlin Lambda of arity one that is passed to addComponent; it keeps the AnkoContext and the
    * HelpLayout whose toolbar field it fills.
    */
   static final class ToolbarConfigurator extends Lambda implements Function1 {
      final AnkoContext ui;
      final HelpLayout layout;

      ToolbarConfigurator(AnkoContext ui, HelpLayout layout) {
         super(1);
         this.ui = ui;
         this.layout = layout;
      }

      /**
       * Generic Function1 entry point: casts the argument to ToolbarView, runs configure and
       * returns Unit, so an argument of any other type throws ClassCastException.
       */
      @Override
      public Object invoke(Object toolbar) {
         this.configure((ToolbarView)toolbar);
         return Unit.INSTANCE;
      }

      /**
       * Records the toolbar in the layout first, then styles it: elevated, help_toolbar_bg
       * background, help_title in the dark help text colour, and ic_back_settings as the start
       * icon that the fragment wires to navigateUp.
       */
      public final void configure(ToolbarView toolbar) {
         Intrinsics.checkParameterIsNotNull(toolbar, "receiver$0");
         this.layout.setToolbarComponent(toolbar);
         toolbar.setElevated(true);
         toolbar.setBackgroundColor(R.color.help_toolbar_bg);
         toolbar.setTitleResource(R.string.help_title);
         toolbar.setTitleColor(R.color.help_text_dark);
         toolbar.setStartIcon(R.drawable.ic_back_settings);
      }
   }
}
