/*
 * Builds the sign-in screen as a view tree through Anko's factory calls and stores the email and
 * password fields, the forgot-password link, the sign-in button and the sign-up link in public
 * fields, so callers can read input and attach listeners. createView builds a full-screen frame
 * that holds, in drawing order, a cropped background image, a centred vertical form column and a
 * 55 dip bar pinned to the bottom. It then hands the frame to the AnkoContext and keeps whatever
 * view that context reports. The getters and error setters read the stored fields and throw
 * Kotlin's uninitialized-property exception while a field is still null, so createView or its
 * alias bind must run first. An error is shown only as a background tint on the edit text, and
 * only on Lollipop and later. The one-line methods at the end forward to the getters, createView
 * and the error setters.
 */
package com.alrelin.veepnnew.presentation.authorization.signin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.design.$$Anko$Factories$DesignView;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design.DesignPropertiesKt;
import org.jetbrains.anko.design._TextInputLayout;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Builds the sign-in screen into the given ui and keeps references to the inputs and buttons.
 * Every field stays null until createView(...) has run, so the getters and setEmailError/setPasswordError
 * are only meaningful after that.
 */
public final class SignInViews implements AnkoComponent {

  /**
   * Assigned only at the very end of createView(...), from ui.getView(), not from the frame built there.
   */
  public View rootView;

  /**
   * Holds the TextInputEditText built inside the email TextInputLayout, not the layout itself, so
   * text, focus and the error tint all act on the inner field.
   */
  public EditText emailInput;

  /**
   * The inner password TextInputEditText; the visibility toggle belongs to its enclosing
   * TextInputLayout, which no field keeps.
   */
  public EditText passwordInput;

  /**
   * Declared as TextView because the sign-up link is a plain underlined TextView in the bottom
   * bar, not a Button.
   */
  public TextView signUpButton;

  /**
   * The one real Button in the tree; it sits last in the form column, below the forgot-password
   * link.
   */
  public Button signInButton;

  /**
   * The underlined text under the password field; createView sets no click listener on it, so
   * callers attach their own.
   */
  public TextView forgotPassword;

  /**
   * Returns the view that createView(...) stored; before createView(...) runs the field is still null.
   */
  public final View getRootView() {
    View view = rootView;

    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("root");
    }
    return view;
  }

  /**
   * Tints the email field's background with the error colour when error is true and with the
   * constant -1 colour int otherwise; called before createView it throws instead of doing nothing.
   */
  public final void setEmailError(boolean error) {
    EditText editText = emailInput;

    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("emailInput");
    }
    setFieldErrorTint(editText, error);
  }

  /**
   * Returns the email edit text for reading input or adding listeners, and throws the
   * uninitialized-property exception naming emailInput while createView has not run.
   */
  public final EditText getEmailInput() {
    EditText editText = emailInput;

    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("emailInput");
    }
    return editText;
  }

  /**
   * Applies the same tint as setEmailError to the password edit text; below Lollipop neither call
   * changes anything visible.
   */
  public final void setPasswordError(boolean error) {
    EditText editText = passwordInput;

    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
    }
    setFieldErrorTint(editText, error);
  }

  /**
   * Throws, naming passwordInput, until createView has stored the password field.
   */
  public final EditText getPasswordInput() {
    EditText editText = passwordInput;

    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
    }
    return editText;
  }

  /**
   * Hands back the sign-up TextView from the bottom bar, or throws while it is still unset.
   */
  public final TextView getSignUpButton() {
    TextView textView = signUpButton;

    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
    }
    return textView;
  }

  /**
   * Hands back the sign-in Button, or throws while createView has not run.
   */
  public final Button getSignInButton() {
    Button button = signInButton;

    if (button == null) {
      Intrinsics.throwUninitializedPropertyAccessException("signInButton");
    }
    return button;
  }

  /**
   * Hands back the forgot-password TextView, or throws while it is still unset.
   */
  public final TextView getForgotPassword() {
    TextView textView = forgotPassword;

    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("forgotPassword");
    }
    return textView;
  }

  /**
   * Builds the tree from the top down. Each child is created from its parent's context, configured
   * and added with addView, and only then given its final LayoutParams, which replace the defaults
   * the parent generated when it was added. Fields are assigned right after each view is attached,
   * and the root frame goes to ui last. Calling it again builds a fresh tree and points every
   * field at the new views.
   */
  @Override
  public View createView(AnkoContext ui) {
    // A null ui fails here, before any view is built, so no field is left half-assigned.
    Intrinsics.checkParameterIsNotNull(ui, "ui");
    ViewManager uiManager = (ViewManager) ui;

    // wrapContextIfNeeded with theme 0 leaves the context unwrapped, so every view here takes the
    // AnkoContext's own theme.
    View rootFrame = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
    _FrameLayout frame = (_FrameLayout) rootFrame;
    int width = CustomLayoutPropertiesKt.getMatchParent();

    int height = CustomLayoutPropertiesKt.getMatchParent();
    // The root fills whatever parent the AnkoContext attaches it to.
    rootFrame.setLayoutParams(new FrameLayout.LayoutParams(width,
        height));
    ViewManager frameManager = (ViewManager) frame;

    // Added to the frame first; a FrameLayout draws its children in the order they were added, so
    // the image lies beneath the form column and the bottom bar.
    View backgroundView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager),
        0));
    ImageView background = (ImageView) backgroundView;
    // CENTER_CROP scales the image until it covers both dimensions of the frame, keeps the aspect
    // ratio and trims the overflow.
    background.setScaleType(ImageView.ScaleType.CENTER_CROP);
    background.setImageResource(R.drawable.bg_main);
    AnkoInternals.INSTANCE.addView(frameManager, backgroundView);
    width = CustomLayoutPropertiesKt.getMatchParent();
    height = CustomLayoutPropertiesKt.getMatchParent();

    FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
    background.setLayoutParams(backgroundParams);

    View columnView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager),
        0));
    _LinearLayout column = (_LinearLayout) columnView;
    Context columnContext = columnView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(columnContext, "context");

    // dip of 0 is 0 pixels at any density, so the column has no inner padding; its side spacing
    // comes from the frame margins set near the end.
    int columnPadding = DimensionsKt.dip(columnContext, 0);
    columnView.setPadding(columnPadding, columnPadding, columnPadding, columnPadding);
    ViewManager columnManager = (ViewManager) column;

    // The logo row gets no explicit LayoutParams, so as a child of a vertical LinearLayout it
    // takes the generated default of full width and wrapped height. That full width is what lets
    // Gravity.CENTER place the logo in the middle.
    View logoRowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    _LinearLayout logoRow = (_LinearLayout) logoRowView;
    logoRow.setGravity(Gravity.CENTER);
    ViewManager logoRowManager = (ViewManager) logoRow;

    View logoView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(logoRowManager),
        0));
    ImageView logo = (ImageView) logoView;
    width = CustomLayoutPropertiesKt.getWrapContent();

    height = CustomLayoutPropertiesKt.getWrapContent();
    logo.setLayoutParams(new LinearLayout.LayoutParams(width,
        height));
    logo.setImageResource(R.drawable.img_logo);
    AnkoInternals.INSTANCE.addView(logoRowManager, logoView);
    // The order of addView calls on the column sets its top-to-bottom order: logo row, title,
    // email, password, forgot-password link, sign-in button.
    AnkoInternals.INSTANCE.addView(columnManager, logoRowView);

    View titleView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    TextView title = (TextView) titleView;
    title.setGravity(Gravity.CENTER);
    // The size comes from a dimension resource, so it follows resource qualifiers rather than a
    // number fixed in code.
    CustomViewPropertiesKt.setTextSizeDimen(title, R.dimen.size_text_sign_in_title);
    CustomViewPropertiesKt.setTextColorResource(title, R.color.authorization_text_light);
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), title, ui.getCtx()
        .getString(R.string.font_bold));
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
        CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
    // Centres the title within the vertical column.
    titleParams.gravity = Gravity.CENTER_HORIZONTAL;

    Context titleTopContext = titleView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(titleTopContext, "context");
    // dip multiplies by the display density and truncates to int; at density 2.0 the 38 top margin
    // becomes 76 pixels, while the 0 bottom margin stays 0.
    int titleTopMargin = DimensionsKt.dip(titleTopContext, 38);
    Context titleBottomContext = titleView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(titleBottomContext, "context");
    int titleBottomMargin = DimensionsKt.dip(titleBottomContext, 0);
    titleParams.setMargins(0, titleTopMargin, 0, titleBottomMargin);

    title.setLayoutParams(titleParams);
    title.setText(R.string.sign_in_title);
    AnkoInternals.INSTANCE.addView(columnManager, titleView);


    // The email field is wrapped in a TextInputLayout, which can float the field's hint above it
    // as a label.
    View emailLayoutView = (View) $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    _TextInputLayout emailLayout = (_TextInputLayout) emailLayoutView;
    ViewManager emailLayoutManager = (ViewManager) emailLayout;

    View emailFieldView = (View) $$Anko$Factories$DesignView.INSTANCE.getTEXT_INPUT_EDIT_TEXT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(emailLayoutManager),
        0));
    TextInputEditText emailField = (TextInputEditText) emailFieldView;
    // A fixed id lets the framework save and restore the typed text when the view hierarchy is
    // recreated, and lets other code look the field up.
    emailField.setId(R.id.idAuthorizationEmailField);
    emailField.setMaxLines(1);
    Sdk15PropertiesKt.setSingleLine(emailField, true);
    CustomViewPropertiesKt.setTextSizeDimen(emailField, R.dimen.text_large);
    Sdk15PropertiesKt.setHintResource(emailField, R.string.sign_up_email);
    CustomViewPropertiesKt.setTextColorResource(emailField, R.color.authorization_text_input);
    // The email-address variation asks the keyboard for an address layout while keeping the plain
    // text class.
    emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    emailField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    // Together with VIEW_START alignment, text starts on the side
    // the device locale reads from.
    emailField.setTextDirection(View.TEXT_DIRECTION_LOCALE);

    emailField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    Context emailStartContext = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(emailStartContext, "context");

    // Start padding is a dimension resource already in pixels; top and end are 0 and the bottom is
    // 2 dip, which is 6 pixels at density 3.0.
    int emailPaddingStart = DimensionsKt.dimen(emailStartContext, R.dimen.padding_authorization_text_input);
    Context emailTopContext = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(emailTopContext, "context");

    int emailPaddingTop = DimensionsKt.dip(emailTopContext, 0);
    Context emailEndContext = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(emailEndContext, "context");

    int emailPaddingEnd = DimensionsKt.dip(emailEndContext, 0);
    Context emailBottomContext = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(emailBottomContext, "context");

    emailField.setPadding(emailPaddingStart, emailPaddingTop, emailPaddingEnd, DimensionsKt.dip(emailBottomContext, 2));
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), emailField, ui.getCtx()
        .getString(R.string.font_regular));
    width = CustomLayoutPropertiesKt.getMatchParent();

    Context emailHeightContext = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(emailHeightContext, "context");

    // A fixed 60 dip height, for example 180 pixels at density 3.0; gravity CENTER_VERTICAL places
    // the single line of text in the middle of it.
    int emailHeight = DimensionsKt.dip(emailHeightContext, 60);
    emailField.setLayoutParams(new LinearLayout.LayoutParams(
        width, emailHeight));
    AnkoInternals.INSTANCE.addView(emailLayoutManager, emailFieldView);

    // Stored right after the field joins its TextInputLayout, so once createView returns the
    // getter gives back an attached view.
    emailInput = emailField;

    LinearLayout.LayoutParams emailLayoutParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
    emailLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

    Context emailLayoutLeftContext = emailLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(emailLayoutLeftContext, "context");
    int emailLayoutMarginLeft = DimensionsKt.dip(emailLayoutLeftContext, 0);

    Context emailLayoutTopContext = emailLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(emailLayoutTopContext, "context");

    // 20 dip above the email block separates it from the title; the left, right and bottom margins
    // are all 0.
    int emailLayoutMarginTop = DimensionsKt.dip(emailLayoutTopContext, 20);
    Context emailLayoutRightContext = emailLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(emailLayoutRightContext, "context");

    int emailLayoutMarginRight = DimensionsKt.dip(emailLayoutRightContext, 0);
    emailLayoutParams.setMargins(emailLayoutMarginLeft, emailLayoutMarginTop, emailLayoutMarginRight, 0);

    emailLayout.setLayoutParams(emailLayoutParams);
    AnkoInternals.INSTANCE.addView(columnManager, emailLayoutView);


    // The password block mirrors the email block, but adds a visibility toggle on the layout and
    // has a 10 dip top margin instead of 20.
    View passwordLayoutView = (View) $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    _TextInputLayout passwordLayout = (_TextInputLayout) passwordLayoutView;

    // The toggle needs both a drawable resource and the enabled flag; a tint list built from one
    // colour gives the icon the hint colour in every state.
    DesignPropertiesKt.setPasswordVisibilityToggleDrawableResource(passwordLayout, R.drawable.bg_authorization_input_password);
    passwordLayout.setPasswordVisibilityToggleEnabled(true);
    passwordLayout.setPasswordVisibilityToggleTintList(
        ColorStateList.valueOf(ContextCompat.getColor(ui.getCtx(), R.color
            .authorization_text_input_hint)));
    ViewManager passwordLayoutManager = (ViewManager) passwordLayout;

    View passwordFieldView = (View) $$Anko$Factories$DesignView.INSTANCE.getTEXT_INPUT_EDIT_TEXT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(passwordLayoutManager),
        0));
    TextInputEditText passwordField = (TextInputEditText) passwordFieldView;

    passwordField.setId(R.id.idAuthorizationPasswordField);
    passwordField.setMaxLines(1);
    Sdk15PropertiesKt.setSingleLine(passwordField, true);
    CustomViewPropertiesKt.setTextSizeDimen(passwordField, R.dimen.text_large);
    Sdk15PropertiesKt.setHintResource(passwordField, R.string.sign_up_password);
    // The transformation shows each typed character masked, and the password input variation set
    // next tells the keyboard the text is a password.
    passwordField.setTransformationMethod(new PasswordTransformationMethod());
    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    CustomViewPropertiesKt.setTextColorResource(passwordField, R.color.authorization_text_input);
    Context passwordStartContext = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(passwordStartContext, "context");
    // Same padding scheme as the email field: the start padding from the resource and 2 dip at the
    // bottom.
    int passwordPaddingStart = DimensionsKt.dimen(passwordStartContext, R.dimen.padding_authorization_text_input);
    Context passwordTopContext = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(passwordTopContext, "context");
    int passwordPaddingTop = DimensionsKt.dip(passwordTopContext, 0);
    Context passwordEndContext = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(passwordEndContext, "context");
    int passwordPaddingEnd = DimensionsKt.dip(passwordEndContext, 0);
    Context passwordBottomContext = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(passwordBottomContext, "context");
    passwordField.setPadding(passwordPaddingStart, passwordPaddingTop, passwordPaddingEnd, DimensionsKt.dip(passwordBottomContext, 2));
    passwordField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    // These settings match the email field's text direction and alignment, so both inputs start on
    // the same side.
    passwordField.setTextDirection(View.TEXT_DIRECTION_LOCALE);
    passwordField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), passwordField, ui.getCtx()
        .getString(R.string.font_regular));
    Context passwordHeightContext = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(passwordHeightContext, "context");
    int passwordHeight = DimensionsKt.dip(passwordHeightContext, 60);
    // The same width the email field gets from getMatchParent().
    passwordField.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, passwordHeight));
    AnkoInternals.INSTANCE.addView(passwordLayoutManager, passwordFieldView);

    passwordInput = passwordField;

    LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
    passwordLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

    Context passwordLayoutLeftContext = passwordLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(passwordLayoutLeftContext, "context");
    int passwordLayoutMarginLeft = DimensionsKt.dip(passwordLayoutLeftContext, 0);
    Context passwordLayoutTopContext = passwordLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(passwordLayoutTopContext, "context");
    // Only 10 dip above the password block, half the gap above the email block, so the two inputs
    // sit close together.
    int passwordLayoutMarginTop = DimensionsKt.dip(passwordLayoutTopContext, 10);
    Context passwordLayoutRightContext = passwordLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(passwordLayoutRightContext, "context");
    int passwordLayoutMarginRight = DimensionsKt.dip(passwordLayoutRightContext, 0);
    Context passwordLayoutBottomContext = passwordLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(passwordLayoutBottomContext, "context");

    passwordLayoutParams.setMargins(passwordLayoutMarginLeft, passwordLayoutMarginTop, passwordLayoutMarginRight, DimensionsKt.dip(passwordLayoutBottomContext, 0));

    passwordLayout.setLayoutParams(passwordLayoutParams);
    AnkoInternals.INSTANCE.addView(columnManager, passwordLayoutView);

    View forgotPasswordView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    TextView forgotPasswordText = (TextView) forgotPasswordView;

    // With the MATCH_PARENT width set below, Gravity.END pushes the text to the column's end edge:
    // right in left-to-right locales, left in right-to-left ones.
    forgotPasswordText.setGravity(Gravity.END);
    CustomViewPropertiesKt.setTextSizeDimen(forgotPasswordText, R.dimen.size_text_sign_in_forgot_password);
    CustomViewPropertiesKt.setTextColorResource(forgotPasswordText, R.color.sign_in_forgot_password);
    // Underlined, so the text reads as a link. This assignment replaces any
    // other paint flags already set.
    forgotPasswordText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), forgotPasswordText, ui.getCtx()
        .getString(R.string.font_sign_in_forgot_password));

    LinearLayout.LayoutParams forgotPasswordParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
    Context forgotPasswordLeftContext = forgotPasswordView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(forgotPasswordLeftContext, "context");
    int forgotPasswordMarginLeft = DimensionsKt.dip(forgotPasswordLeftContext, 0);

    Context forgotPasswordTopContext = forgotPasswordView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(forgotPasswordTopContext, "context");
    int forgotPasswordMarginTop = DimensionsKt.dip(forgotPasswordTopContext, 20);
    Context forgotPasswordRightContext = forgotPasswordView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(forgotPasswordRightContext, "context");

    int forgotPasswordMarginRight = DimensionsKt.dip(forgotPasswordRightContext, 0);
    Context forgotPasswordBottomContext = forgotPasswordView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(forgotPasswordBottomContext, "context");

    // 20 dip above the link and 30 dip below it, the largest gap in the column, before the sign-in
    // button.
    forgotPasswordParams.setMargins(forgotPasswordMarginLeft, forgotPasswordMarginTop, forgotPasswordMarginRight, DimensionsKt.dip(forgotPasswordBottomContext, 30));

    forgotPasswordText.setLayoutParams(forgotPasswordParams);
    forgotPasswordText.setText(R.string.sign_in_forgot_password);
    AnkoInternals.INSTANCE.addView(columnManager, forgotPasswordView);

    forgotPassword = forgotPasswordText;

    // The button comes from a plain constructor instead of a factory, but still uses the column's
    // context, so it shares the same theme.
    Context buttonContext = AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager), 0);
    Button signIn = new Button(buttonContext);
    signIn.setText(R.string.sign_in_button_sign_in);

    // Turning off all-caps shows the string resource in its own casing instead of any
    // capitalisation the button style would apply.
    signIn.setAllCaps(false);
    Context signInPaddingContext = signIn.getContext();
    Intrinsics.checkExpressionValueIsNotNull(signInPaddingContext, "context");
    // Sets all four paddings to 8 dip.
    CustomViewPropertiesKt.setPadding(signIn, DimensionsKt.dip(signInPaddingContext, 8));
    signIn.setGravity(Gravity.CENTER);
    CustomViewPropertiesKt.setTextSizeDimen(signIn, R.dimen.text_large);
    CustomViewPropertiesKt.setTextColorResource(signIn, R.color.button_dark_authorization_text);
    Sdk15PropertiesKt.setBackgroundResource(signIn, R.drawable.button_dark_authorization);
    Context signInHeightContext = signIn.getContext();
    Intrinsics.checkExpressionValueIsNotNull(signInHeightContext, "context");
    // setHeight fixes the height at the resource's pixel size, which decides the measured height
    // even though the params below say WRAP_CONTENT.
    signIn.setHeight(DimensionsKt.dimen(signInHeightContext, R.dimen.height_authorization_buttons));
    // Elevation exists only from Lollipop on, so earlier devices skip it; setElevation takes
    // pixels, so this is 3 pixels at any density.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      signIn.setElevation(3.0f);
    }

    LinearLayout.LayoutParams signInParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
    signInParams.gravity = Gravity.CENTER_HORIZONTAL;

    Context signInLeftContext = signIn.getContext();
    Intrinsics.checkExpressionValueIsNotNull(signInLeftContext, "context");
    int signInMarginLeft = DimensionsKt.dip(signInLeftContext, 0);

    Context signInTopContext = signIn.getContext();
    Intrinsics.checkExpressionValueIsNotNull(signInTopContext, "context");
    int signInMarginTop = DimensionsKt.dip(signInTopContext, 0);
    Context signInRightContext = signIn.getContext();
    Intrinsics.checkExpressionValueIsNotNull(signInRightContext, "context");

    int signInMarginRight = DimensionsKt.dip(signInRightContext, 0);
    Context signInBottomContext = signIn.getContext();
    Intrinsics.checkExpressionValueIsNotNull(signInBottomContext, "context");

    // Only the bottom margin is non-zero: 8 dip below the button.
    signInParams.setMargins(signInMarginLeft, signInMarginTop, signInMarginRight, DimensionsKt.dip(signInBottomContext, 8));

    signIn.setLayoutParams(signInParams);
    AnkoInternals.INSTANCE.addView(columnManager, signIn);

    // Assigned once the button is in the column; the column joins the frame on the next line,
    // after all its children are in place.
    signInButton = signIn;
    // Added second, so it draws above the background image and below the bottom bar added later.
    AnkoInternals.INSTANCE.addView(frameManager, columnView);

    width = CustomLayoutPropertiesKt.getMatchParent();

    height = CustomLayoutPropertiesKt.getWrapContent();
    // Full width, wrap height, gravity CENTER keeps the form vertically centred in the frame. The
    // large side margin from R.dimen.margin_large_x is applied to it.
    FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
    Context columnMarginContext = rootFrame.getContext();
    Intrinsics.checkExpressionValueIsNotNull(columnMarginContext, "context");
    // setHorizontalMargin sets the left and right margins together, from one dimension resource in
    // pixels.
    CustomLayoutPropertiesKt.setHorizontalMargin(columnParams, DimensionsKt.dimen(columnMarginContext, R.dimen.margin_large_x));
    columnView.setLayoutParams(columnParams);

    // The bottom bar is added to the frame last, so it draws over any part of the centred column
    // that reaches it.
    View bottomView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager),
        0));
    _FrameLayout bottom = (_FrameLayout) bottomView;

    CustomViewPropertiesKt.setBackgroundColorResource(bottom, R.color.sign_in_background_sing_up);
    ViewManager bottomManager = (ViewManager) bottom;

    // A LinearLayout defaults to horizontal orientation, so the two texts added here sit side by
    // side.
    View rowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(bottomManager), 0));
    ViewManager rowManager = (ViewManager) (_LinearLayout) rowView;

    View noAccountView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(rowManager),
        0));
    TextView noAccount = (TextView) noAccountView;
    CustomViewPropertiesKt.setTextSizeDimen(noAccount, R.dimen.text_large);
    CustomViewPropertiesKt.setTextColorResource(noAccount, R.color.sign_in_text_sign_in_dont_have_account);
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), noAccount, ui.getCtx()
        .getString(R.string.font_sign_in_dont_have_account));
    noAccount.setText(R.string.sign_in_dont_have_account);
    AnkoInternals.INSTANCE.addView(rowManager, noAccountView);
    width = CustomLayoutPropertiesKt.getWrapContent();
    height = CustomLayoutPropertiesKt.getWrapContent();
    // The params are set after addView, replacing the defaults the row generated when the view was
    // added.
    noAccountView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

    View signUpView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(rowManager),
        0));
    TextView signUp = (TextView) signUpView;

    signUp.setAllCaps(false);
    ViewUtilsKt.setBorderlessRipple(signUpView);
    CustomViewPropertiesKt.setTextSizeDimen(signUp, R.dimen.text_large);
    CustomViewPropertiesKt.setTextColorResource(signUp, R.color.sign_in_button_sign_up);
    // Underlined again, matching the forgot-password link.
    signUp.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), signUp, ui.getCtx()
        .getString(R.string.font_sign_in_button_sign_up));
    Context signUpStartContext = signUpView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(signUpStartContext, "context");
    // 4 dip of start padding separates the link from the no-account text; 8 dip at the top and
    // bottom enlarge the link's bounds, and the end padding is 0.
    int signUpPaddingStart = DimensionsKt.dip(signUpStartContext, 4);
    Context signUpTopContext = signUpView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(signUpTopContext, "context");

    int signUpPaddingTop = DimensionsKt.dip(signUpTopContext, 8);
    Context signUpBottomContext = signUpView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(signUpBottomContext, "context");
    signUp.setPadding(signUpPaddingStart, signUpPaddingTop, 0, DimensionsKt.dip(signUpBottomContext, 8));
    signUp.setText(R.string.sign_in_button_sign_up_link);
    AnkoInternals.INSTANCE.addView(rowManager, signUpView);
    width = CustomLayoutPropertiesKt.getWrapContent();
    height = CustomLayoutPropertiesKt.getWrapContent();
    signUpView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

    // Stored after it joins the row; the row is attached to the bar on the next line.
    signUpButton = signUp;
    AnkoInternals.INSTANCE.addView(bottomManager, rowView);
    width = CustomLayoutPropertiesKt.getWrapContent();

    height = CustomLayoutPropertiesKt.getWrapContent();
    FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
    // All margins are 0, so where the row lands depends only on the bar's size and the centre
    // gravity.
    rowParams.setMargins(0, 0, 0, 0);
    // Gravity CENTER centres the "no account / sign up" row inside the bottom bar.
    rowView.setLayoutParams(rowParams);
    AnkoInternals.INSTANCE.addView(frameManager, bottomView);
    width = CustomLayoutPropertiesKt.getMatchParent();

    Context bottomHeightContext = rootFrame.getContext();
    Intrinsics.checkExpressionValueIsNotNull(bottomHeightContext, "context");
    // 55 dip tall, for example 110 pixels at density 2.0.
    height = DimensionsKt.dip(bottomHeightContext, 55);
    // The bar spans the full width at the bottom, at a fixed height of 55 units through
    // dip().
    bottomView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM));
    // The root is attached to ui only after every field is set, so the tree is complete when the
    // context receives it.
    AnkoInternals.INSTANCE.addView(uiManager, rootFrame);

    // The stored root is what ui.getView() returns after rootFrame is added to uiManager, and
    // getRootView hands back this value.
    rootView = ui.getView();
    // Re-reads the field and throws if ui.getView() gave null, so a null root is never returned.
    View view = rootView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("root");
    }
    return view;

  }

  /**
   * On Lollipop and later, replaces the edit text's background tint with a single-colour list: the
   * toast_error_bg colour when error is true, the constant -1 colour int otherwise. Below Lollipop
   * it returns without any change, so no error shows there.
   */
  private final void setFieldErrorTint(EditText editText, boolean error) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      editText.setBackgroundTintList(
          ColorStateList.valueOf(error ? ContextCompat.getColor(editText.getContext(), R
              .color.toast_error_bg) : -1));
    }
  }

  // The names the sign-in screen calls these by
  public final View bind(AnkoContext ui) {
    // Delegates to createView, so each call builds a new tree and reassigns every field.
    return createView(ui);
  }

  public final View getRoot() {
    // Forwards to getRootView and throws the same way before the tree exists.
    return getRootView();
  }

  public final EditText getEmailField() {
    // Same result as getEmailInput, including the exception before createView.
    return getEmailInput();
  }

  public final EditText getPasswordField() {
    // Same result as getPasswordInput, including the exception before createView.
    return getPasswordInput();
  }

  public final TextView getForgotPasswordButton() {
    // Same result as getForgotPassword; the view is a TextView, not a Button.
    return getForgotPassword();
  }

  public final void setEmailErrorState(boolean error) {
    // Forwards to setEmailError, so it has the same Lollipop-only tint behaviour.
    setEmailError(error);
  }

  public final void setPasswordErrorState(boolean error) {
    // Forwards to setPasswordError, with the same tint rules.
    setPasswordError(error);
  }
}
