package com.alrelin.veepnnew.presentation.authorization.forgotpassword;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;
import com.alrelin.veepnnew.ui.ViewGroupKt;

import org.a.a.b_2;
import org.a.a.c.i;
import org.a.a.d_2;
import org.a.a.e_2;
import org.a.a.h;
import org.a.a.m;
import org.a.a.q;
import org.a.a.w;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Builds the forgot-password view in code: a frame with a background image, a toolbar, and a
 * column holding the email field and the button. The fields are set only inside a().
 */
public final class ForgotPasswordUi implements d_2<Context> {
   public View root;
   public EditText emailInput;
   public Button forgotPasswordButton;
   public ToolbarView toolbarComponent;

   /**
    * Background tint needs API 21. On older devices the error state has no visible effect.
    */
   private final void setEmailTint(EditText input, boolean emailError) {
      if(Build.VERSION.SDK_INT >= 21) {
         input.setBackgroundTintList(ColorStateList.valueOf(emailError?Color.RED:Color.WHITE));
      }

   }

   @Override
   public View a(e_2<? extends Context> ui) {
      Intrinsics.checkParameterIsNotNull(ui, "ui");
      ViewManager uiManager = (ViewManager)ui;
      View frameView = (View)org.a.a.c_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(uiManager), 0));
      q frame = (q)frameView;
      ViewManager frameManager = (ViewManager)frame;

      View backgroundView = (View)b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
      ImageView background = (ImageView)backgroundView;
      background.setScaleType(ImageView.ScaleType.CENTER_CROP);
      background.setImageResource(R.drawable.bg_main);
      org.a.a.d.a_2.a.a(frameManager, backgroundView);
      int backgroundWidth = h.a();
      int backgroundHeight = h.a();
      backgroundView.setLayoutParams((ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(backgroundWidth, backgroundHeight)));

      // The configurator stores this toolbar in toolbarComponent, which the fragment reads to wire
      // its back button.
      View toolbarView = ViewGroupKt.addComponent((ViewGroup)frame, (d_2)(new ToolbarView()), (Function1)(new ToolbarConfigurator(ui, this)));
      int toolbarWidth = h.a();
      int toolbarHeight = h.b();
      toolbarView.setLayoutParams((ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(toolbarWidth, toolbarHeight, 48)));

      View contentView = (View)org.a.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
      w content = (w)contentView;
      Context context = contentView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      int padding = org.a.a.j.a(context, 24);
      contentView.setPadding(padding, padding, padding, padding);
      ViewManager contentManager = (ViewManager)content;

      View inputLayoutView = (View)org.a.a.c.b_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
      i inputLayout = (i)inputLayoutView;
      ViewManager inputLayoutManager = (ViewManager)inputLayout;

      View emailView = (View)org.a.a.c.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(inputLayoutManager), 0));
      TextInputEditText email = (TextInputEditText)emailView;
      email.setMaxLines(1);
      TextView emailText = (TextView)email;
      m.a(emailText, true);
      org.a.a.i.a(emailText, R.dimen.text_large);
      m.c(emailText, R.string.sign_up_email);
      org.a.a.i.b(emailText, R.color.authorization_text_input);
      email.setInputType(32);
      email.setGravity(8388627);
      email.setTextDirection(5);
      email.setTextAlignment(5);
      Context startContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(startContext, "context");
      int paddingStart = org.a.a.j.b(startContext, R.dimen.padding_authorization_text_input);
      Context topContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(topContext, "context");
      int paddingTop = org.a.a.j.a(topContext, 4);
      Context endContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(endContext, "context");
      int paddingEnd = org.a.a.j.a(endContext, 0);
      Context bottomContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(bottomContext, "context");
      email.setPadding(paddingStart, paddingTop, paddingEnd, org.a.a.j.a(bottomContext, 16));
      CalligraphyUtils.applyFontToTextView(ui.a(), emailText, ui.a().getString(R.string.font_regular));
      Context heightContext = emailView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
      int emailHeight = org.a.a.j.a(heightContext, 60);
      email.setLayoutParams((ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(-1, emailHeight)));
      org.a.a.d.a_2.a.a(inputLayoutManager, emailView);
      // Kept so the fragment can read and set the text and tint the field on errors.
      this.emailInput = (EditText)email;

      LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(h.a(), h.b());
      inputLayoutParams.gravity = 1;
      Context leftContext = inputLayoutView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(leftContext, "context");
      int marginLeft = org.a.a.j.a(leftContext, 0);
      Context marginTopContext = inputLayoutView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(marginTopContext, "context");
      int marginTop = org.a.a.j.a(marginTopContext, 0);
      Context rightContext = inputLayoutView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(rightContext, "context");
      inputLayoutParams.setMargins(marginLeft, marginTop, org.a.a.j.a(rightContext, 0), 0);
      inputLayout.setLayoutParams((ViewGroup.LayoutParams)inputLayoutParams);
      org.a.a.d.a_2.a.a(contentManager, inputLayoutView);

      Context buttonContext = org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), R.string.forgot_password_button);
      Button button = new Button(buttonContext);
      button.setText(R.string.forgot_password_button);
      TextView buttonText = (TextView)button;
      buttonText.setAllCaps(false);
      View buttonView = (View)button;
      Context buttonPaddingContext = buttonView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonPaddingContext, "context");
      org.a.a.i.d(buttonView, org.a.a.j.a(buttonPaddingContext, 8));
      button.setGravity(17);
      org.a.a.i.a(buttonText, R.dimen.text_large);
      org.a.a.i.b(buttonText, R.color.button_dark_authorization_text);
      m.b(buttonView, R.drawable.button_dark_authorization);
      Context buttonHeightContext = buttonView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonHeightContext, "context");
      button.setHeight(org.a.a.j.b(buttonHeightContext, R.dimen.height_authorization_buttons));
      // Elevation exists only from API 21, so earlier devices show the button flat.
      if(Build.VERSION.SDK_INT >= 21) {
         button.setElevation(3.0F);
      }

      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(h.a(), h.b());
      buttonParams.gravity = 1;
      Context buttonLeftContext = buttonView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonLeftContext, "context");
      int buttonMarginLeft = org.a.a.j.a(buttonLeftContext, 0);
      Context buttonTopContext = buttonView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonTopContext, "context");
      int buttonMarginTop = org.a.a.j.a(buttonTopContext, 48);
      Context buttonRightContext = buttonView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonRightContext, "context");
      int buttonMarginRight = org.a.a.j.a(buttonRightContext, 0);
      Context buttonBottomContext = buttonView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(buttonBottomContext, "context");
      buttonParams.setMargins(buttonMarginLeft, buttonMarginTop, buttonMarginRight, org.a.a.j.a(buttonBottomContext, 0));
      button.setLayoutParams((ViewGroup.LayoutParams)buttonParams);
      org.a.a.d.a_2.a.a(contentManager, buttonView);
      // Kept so the fragment can attach the click that starts the request.
      this.forgotPasswordButton = button;

      FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(h.a(), h.b());
      contentParams.gravity = 17;
      content.setLayoutParams((ViewGroup.LayoutParams)contentParams);
      org.a.a.d.a_2.a.a(frameManager, contentView);

      frame.setLayoutParams((ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(h.a(), h.a())));
      org.a.a.d.a_2.a.a(uiManager, frameView);

      // root is read from the ui context after the frame is added. The check makes a() throw
      // rather than return null.
      this.root = ui.b();
      View rootView = this.root;
      if(rootView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
      }

      return rootView;
   }

   /**
    * Like every getter here, this throws if a() has not set the field.
    */
   public final View getRoot() {
      View rootView = this.root;
      if(rootView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
      }

      return rootView;
   }

   /**
    * True tints the field red and false tints it white. Below API 21 nothing changes.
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
      // Null is rejected, so toolbarComponent can only be replaced by another toolbar.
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
    * getToolbarComponent works once a() returns.
    */
   static final class ToolbarConfigurator extends Lambda implements Function1 {
      final e_2 ankoContext;
      final ForgotPasswordUi owner;

      @Override
      public Object invoke(Object p1) {
         this.invoke((ToolbarView)p1);
         return Unit.INSTANCE;
      }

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

      ToolbarConfigurator(e_2 ankoContext, ForgotPasswordUi owner) {
         super(1);
         this.ankoContext = ankoContext;
         this.owner = owner;
      }
   }
}
