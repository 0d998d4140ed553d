/*
 * Builds the forgot-password screen in code with Anko and exposes the parts the fragment needs:
 * the root view, the email field, the submit button and the toolbar. Each child view is created
 * through a factory from its parent's context, configured, given layout params and added to that
 * parent. The getters and setEmailError read fields that only createView sets, so they must not be
 * called before it. setEmailError marks the field by switching its background tint between red and
 * white.
 */
package com.alrelin.veepnnew.presentation.authorization.forgotpassword;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;
import com.alrelin.veepnnew.ui.ViewGroupKt;

import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.design._TextInputLayout;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.design.$$Anko$Factories$DesignView;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Builds the forgot-password view in code: a frame with a background image, a toolbar, and a
 * column holding the email field and the button. The fields are set only inside createView().
 */
public final class ForgotPasswordUi implements AnkoComponent<Context> {
   /**
    * The fields are public, so direct reads skip the uninitialized check that the getters perform.
    */
   public View root;
   public EditText emailInput;
   public Button forgotPasswordButton;
   /**
    * Set by ToolbarConfigurator while the toolbar is being added, not directly by createView.
    */
   public ToolbarView toolbarComponent;

   private final void setEmailTint(EditText input, boolean emailError) {
      // Background tint lists exist from API 21, so on older devices the field keeps its look
      // whatever the error state.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         input.setBackgroundTintList(ColorStateList.valueOf(emailError?Color.RED:Color.WHITE));
      }

   }

   @Override
   public View createView(AnkoContext<? extends Context> ui) {
      Intrinsics.checkParameterIsNotNull(ui, "ui");
      ViewManager uiManager = (ViewManager)ui;
      // Each child follows the same pattern: a factory builds it from the parent's context wrapped
      // with theme 0, which adds no theme, and the result is then added through the parent's
      // ViewManager.
      View frameView = (View)$$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
      _FrameLayout frame = (_FrameLayout)frameView;
      ViewManager frameManager = (ViewManager)frame;

      View backgroundView = (View)$$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
      ImageView background = (ImageView)backgroundView;
      // CENTER_CROP fills the frame, keeps the image's aspect ratio and crops the overflow.
      background.setScaleType(ImageView.ScaleType.CENTER_CROP);
      background.setImageResource(R.drawable.bg_main);
      AnkoInternals.INSTANCE.addView(frameManager, backgroundView);
      int backgroundWidth = CustomLayoutPropertiesKt.getMatchParent();
      int backgroundHeight = CustomLayoutPropertiesKt.getMatchParent();
      // Params are set here after addView, unlike for the other children; the image still ends up
      // filling the frame.
      backgroundView.setLayoutParams(new FrameLayout.LayoutParams(backgroundWidth, backgroundHeight));

      // addComponent runs ToolbarConfigurator on the new ToolbarView and returns its view, which
      // is then pinned to the top at full width.
      View toolbarView = ViewGroupKt.addComponent(frame, (AnkoComponent)(new ToolbarView()), (Function1)(new ToolbarConfigurator(ui, this)));
      int toolbarWidth = CustomLayoutPropertiesKt.getMatchParent();
      int toolbarHeight = CustomLayoutPropertiesKt.getWrapContent();
      toolbarView.setLayoutParams(new FrameLayout.LayoutParams(toolbarWidth, toolbarHeight, Gravity.TOP));

      View contentView = (View)$$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
      _LinearLayout content = (_LinearLayout)contentView;
      Context context = contentView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      // 24dp of padding on every side of the column. dip scales by screen density, so at density 3
      // this is 72 px.
      int padding = DimensionsKt.dip(context, 24);
      contentView.setPadding(padding, padding, padding, padding);
      ViewManager contentManager = (ViewManager)content;

      View inputLayoutView = (View)$$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
      _TextInputLayout inputLayout = (_TextInputLayout)inputLayoutView;
      ViewManager inputLayoutManager = (ViewManager)inputLayout;

      View emailView = (View)$$Anko$Factories$DesignView.INSTANCE.getTEXT_INPUT_EDIT_TEXT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(inputLayoutManager), 0));
      TextInputEditText email = (TextInputEditText)emailView;
      email.setMaxLines(1);
      Sdk15PropertiesKt.setSingleLine(email, true);
      CustomViewPropertiesKt.setTextSizeDimen(email, R.dimen.text_large);
      Sdk15PropertiesKt.setHintResource(email, R.string.sign_up_email);
      CustomViewPropertiesKt.setTextColorResource(email, R.color.authorization_text_input);
      // Text class with the email variation, so keyboards can offer email-specific keys;
      // single-line mode keeps Enter from adding a newline.
      email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      email.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
      // Locale text direction and view-start alignment keep the text on the reading side,
      // including in right-to-left languages.
      email.setTextDirection(View.TEXT_DIRECTION_LOCALE);
      email.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
      Context startContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(startContext, "context");
      // The first padding value comes from a dimension resource and is applied on the left; top is
      // 4dp, right 0 and bottom 16dp.
      int paddingStart = DimensionsKt.dimen(startContext, R.dimen.padding_authorization_text_input);
      Context topContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(topContext, "context");
      int paddingTop = DimensionsKt.dip(topContext, 4);
      Context endContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(endContext, "context");
      int paddingEnd = DimensionsKt.dip(endContext, 0);
      Context bottomContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(bottomContext, "context");
      email.setPadding(paddingStart, paddingTop, paddingEnd, DimensionsKt.dip(bottomContext, 16));
      // Applies the typeface through Calligraphy, taking the font path from a string resource.
      CalligraphyUtils.applyFontToTextView(ui.getCtx(), email, ui.getCtx().getString(R.string.font_regular));
      Context heightContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
      // The field has a fixed 60dp height and spans the full width of the text-input layout.
      int emailHeight = DimensionsKt.dip(heightContext, 60);
      email.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emailHeight));
      AnkoInternals.INSTANCE.addView(inputLayoutManager, emailView);
      // Stored only after the field is added, so getEmailInput and setEmailError work once
      // createView returns.
      this.emailInput = email;

      // The text-input layout spans the column, and all of its margins are zero.
      LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      inputLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      Context leftContext = inputLayoutView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(leftContext, "context");
      int marginLeft = DimensionsKt.dip(leftContext, 0);
      Context marginTopContext = inputLayoutView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(marginTopContext, "context");
      int marginTop = DimensionsKt.dip(marginTopContext, 0);
      Context rightContext = inputLayoutView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(rightContext, "context");
      inputLayoutParams.setMargins(marginLeft, marginTop, DimensionsKt.dip(rightContext, 0), 0);
      inputLayout.setLayoutParams(inputLayoutParams);
      AnkoInternals.INSTANCE.addView(contentManager, inputLayoutView);

      Context buttonContext = AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0);
      // The button is built directly instead of through a factory, but from the same wrapped
      // column context.
      Button button = new Button(buttonContext);
      button.setText(R.string.forgot_password_button);
      button.setAllCaps(false);
      Context buttonPaddingContext = button.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonPaddingContext, "context");
      // 8dp of padding on all sides; the height comes from a dimension resource.
      CustomViewPropertiesKt.setPadding(button, DimensionsKt.dip(buttonPaddingContext, 8));
      button.setGravity(Gravity.CENTER);
      CustomViewPropertiesKt.setTextSizeDimen(button, R.dimen.text_large);
      CustomViewPropertiesKt.setTextColorResource(button, R.color.button_dark_authorization_text);
      Sdk15PropertiesKt.setBackgroundResource(button, R.drawable.button_dark_authorization);
      Context buttonHeightContext = button.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonHeightContext, "context");
      button.setHeight(DimensionsKt.dimen(buttonHeightContext, R.dimen.height_authorization_buttons));
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         // setElevation takes pixels, so this is 3 px whatever the density, and it applies only on
         // API 21 and up.
         button.setElevation(3.0F);
      }

      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
      Context buttonLeftContext = button.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonLeftContext, "context");
      int buttonMarginLeft = DimensionsKt.dip(buttonLeftContext, 0);
      Context buttonTopContext = button.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonTopContext, "context");
      // The 48dp top margin is the gap between the field and the button; all other margins are
      // zero.
      int buttonMarginTop = DimensionsKt.dip(buttonTopContext, 48);
      Context buttonRightContext = button.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonRightContext, "context");
      int buttonMarginRight = DimensionsKt.dip(buttonRightContext, 0);
      Context buttonBottomContext = button.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonBottomContext, "context");
      buttonParams.setMargins(buttonMarginLeft, buttonMarginTop, buttonMarginRight, DimensionsKt.dip(buttonBottomContext, 0));
      button.setLayoutParams(buttonParams);
      AnkoInternals.INSTANCE.addView(contentManager, button);
      this.forgotPasswordButton = button;

      FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      // The column has wrap-content height and is centred in the frame, so it sits mid-screen over
      // the background.
      contentParams.gravity = Gravity.CENTER;
      content.setLayoutParams(contentParams);
      AnkoInternals.INSTANCE.addView(frameManager, contentView);

      // The outermost frame gets match-parent LinearLayout params before it is added to the Anko
      // context.
      frame.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
      AnkoInternals.INSTANCE.addView(uiManager, frameView);

      // root is read from the ui context after the frame is added. The check makes createView() throw
      // rather than return null.
      this.root = ui.getView();
      View rootView = this.root;
      if(rootView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
      }

      return rootView;
   }

   /**
    * Like every getter here, this throws if createView() has not set the field.
    */
   public final View getRoot() {
      View rootView = this.root;
      if(rootView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
      }

      return rootView;
   }

   /**
    * Throws if createView has not run; otherwise true tints the field red and false tints it
    * white.
    */
   public final void setEmailError(boolean error) {
      EditText input = this.emailInput;
      if(input == null) {
         Intrinsics.throwUninitializedPropertyAccessException("emailInput");
      }

      this.setEmailTint(input, error);
   }

   public final EditText getEmailInput() {
      EditText input = this.emailInput;
      if(input == null) {
         Intrinsics.throwUninitializedPropertyAccessException("emailInput");
      }

      return input;
   }

   public final Button getForgotPasswordButton() {
      Button button = this.forgotPasswordButton;
      if(button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("forgotPassword");
      }

      return button;
   }

   public final void setToolbarComponent(ToolbarView toolbar) {
      // Rejects null; the check throws before the field is assigned.
      Intrinsics.checkParameterIsNotNull(toolbar, "<set-?>");
      this.toolbarComponent = toolbar;
   }

   public final ToolbarView getToolbarComponent() {
      ToolbarView toolbar = this.toolbarComponent;
      if(toolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbarComponent");
      }

      return toolbar;
   }

   public ForgotPasswordUi() {
   }

   /**
    * Configures the toolbar as it is added. It hands the toolbar to the owner first, so
    * getToolbarComponent works once createView() returns.
    */
   static final class ToolbarConfigurator extends Lambda implements Function1 {
      final AnkoContext ankoContext;
      final ForgotPasswordUi owner;

      @Override
      public Object invoke(Object value) {
         this.invoke((ToolbarView)value);
         return Unit.INSTANCE;
      }

      /**
       * Sets up an elevated toolbar with a title, a back icon as its start button (the fragment
       * uses it to return to sign-in) and padding for the status bar.
       */
      public final void invoke(ToolbarView toolbar) {
         Intrinsics.checkParameterIsNotNull(toolbar, "receiver$0");
         this.owner.setToolbarComponent(toolbar);
         toolbar.setElevated(true);
         toolbar.setBackgroundColor(R.color.forgot_password_toolbar_bg);
         toolbar.setTitleResource(R.string.forgot_password_title);
         toolbar.setTitleColor(R.color.forgot_password_text_light);
         toolbar.setStartIcon(R.drawable.ic_back);
         toolbar.setStatusBarPadding(true);
      }

      /**
       * super(1) gives the lambda an arity of one argument.
       */
      ToolbarConfigurator(AnkoContext ankoContext, ForgotPasswordUi owner) {
         super(1);
         this.ankoContext = ankoContext;
         this.owner = owner;
      }
   }
}
