package com.alrelin.veepnnew.presentation.authorization.signin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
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
import kotlin.Unit;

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
 * Every field stays null until a(...) has run, so the getters and setEmailError/setPasswordError
 * are only meaningful after that.
 */
public final class SignInViews implements AnkoComponent {

  /**
   * Assigned only at the very end of a(...), from ui.b(), not from the frame built there.
   */
  public View rootView;

  public EditText emailInput;

  public EditText passwordInput;

  public TextView signUpButton;

  public Button signInButton;

  public TextView forgotPassword;

  /**
   * Returns the view that a(...) stored; before a(...) runs the field is still null.
   */
  public final View getRootView() {
    View view = rootView;

    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("root");
    }
    return view;
  }

  /**
   * Passing false does not clear the tint. It sets it to the non-error colour in
   * setFieldErrorTint, so calls can toggle freely.
   */
  public final void setEmailError(boolean error) {
    EditText editText = emailInput;

    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("emailInput");
    }
    setFieldErrorTint(editText, error);
  }

  public final EditText getEmailInput() {
    EditText editText = emailInput;

    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("emailInput");
    }
    return editText;
  }

  /**
   * Same contract as setEmailError, applied to the password field.
   */
  public final void setPasswordError(boolean error) {
    EditText editText = passwordInput;

    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
    }
    setFieldErrorTint(editText, error);
  }

  public final EditText getPasswordInput() {
    EditText editText = passwordInput;

    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
    }
    return editText;
  }

  public final TextView getSignUpButton() {
    TextView textView = signUpButton;

    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
    }
    return textView;
  }

  public final Button getSignInButton() {
    Button button = signInButton;

    if (button == null) {
      Intrinsics.throwUninitializedPropertyAccessException("signInButton");
    }
    return button;
  }

  public final TextView getForgotPassword() {
    TextView textView = forgotPassword;

    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("forgotPassword");
    }
    return textView;
  }

  /**
   * Children are added in drawing order. The background first, then the form column, then the
   * bottom bar, so in the FrameLayout each later child is drawn over the earlier ones where they
   * overlap.
   */
  @Override
  public View createView(AnkoContext ui) {
    Intrinsics.checkParameterIsNotNull(ui, "ui");
    ViewManager uiManager = (ViewManager) ui;

    View rootFrame = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
    _FrameLayout frame = (_FrameLayout) rootFrame;
    int n0 = CustomLayoutPropertiesKt.getMatchParent();

    int n = CustomLayoutPropertiesKt.getMatchParent();
    rootFrame.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(n0,
        n));
    ViewManager frameManager = (ViewManager) frame;

    View backgroundView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager),
        0));
    ImageView background = (ImageView) backgroundView;
    // CENTER_CROP fills the whole frame and trims the image's edges instead of leaving bars on
    // screens of other aspect ratios.
    background.setScaleType(ImageView.ScaleType.CENTER_CROP);
    background.setImageResource(R.drawable.bg_main);
    AnkoInternals.INSTANCE.addView(frameManager, backgroundView);
    n0 = CustomLayoutPropertiesKt.getMatchParent();
    n = CustomLayoutPropertiesKt.getMatchParent();

    // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1).
    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(n0, n, 17);
    background.setLayoutParams((ViewGroup.LayoutParams) p);

    View columnView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager),
        0));
    _LinearLayout column = (_LinearLayout) columnView;
    Context ctx = columnView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx, "context");

    int n2 = DimensionsKt.dip(ctx, 0);
    columnView.setPadding(n2, n2, n2, n2);
    ViewManager columnManager = (ViewManager) column;

    View logoRowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    _LinearLayout logoRow = (_LinearLayout) logoRowView;
    logoRow.setGravity(Gravity.CENTER);
    ViewManager logoRowManager = (ViewManager) logoRow;

    View logoView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(logoRowManager),
        0));
    ImageView logo = (ImageView) logoView;
    n0 = CustomLayoutPropertiesKt.getWrapContent();

    n = CustomLayoutPropertiesKt.getWrapContent();
    logo.setLayoutParams((ViewGroup.LayoutParams) new LinearLayout.LayoutParams(n0,
        n));
    logo.setImageResource(R.drawable.img_logo);
    AnkoInternals.INSTANCE.addView(logoRowManager, logoView);
    AnkoInternals.INSTANCE.addView(columnManager, logoRowView);

    View titleView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    TextView title = (TextView) titleView;
    title.setGravity(Gravity.CENTER);
    CustomViewPropertiesKt.setTextSizeDimen(title, R.dimen.size_text_sign_in_title);
    CustomViewPropertiesKt.setTextColorResource(title, R.color.authorization_text_light);
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), title, ui.getCtx()
        .getString(R.string.font_bold));
    LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
        CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
    // 1 is Gravity.CENTER_HORIZONTAL. It centres the title within the vertical column.
    p2.gravity = 1;

    Context ctx4 = titleView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx4, "context");
    int n3 = DimensionsKt.dip(ctx4, 38);
    Context ctx3 = titleView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx3, "context");
    int n4 = DimensionsKt.dip(ctx3, 0);
    p2.setMargins(0, n3, 0, n4);
    Unit unit = Unit.INSTANCE;

    title.setLayoutParams((ViewGroup.LayoutParams) p2);
    title.setText(R.string.sign_in_title);
    AnkoInternals.INSTANCE.addView(columnManager, titleView);


    View emailLayoutView = (View) $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    _TextInputLayout emailLayout = (_TextInputLayout) emailLayoutView;
    ViewManager emailLayoutManager = (ViewManager) emailLayout;

    View emailFieldView = (View) $$Anko$Factories$DesignView.INSTANCE.getTEXT_INPUT_EDIT_TEXT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(emailLayoutManager),
        0));
    TextInputEditText emailField = (TextInputEditText) emailFieldView;
    emailField.setId(R.id.idAuthorizationEmailField);
    // One line only, so Enter cannot grow the field past its fixed height.
    emailField.setMaxLines(1);
    TextView emailText = (TextView) emailField;
    Sdk15PropertiesKt.setSingleLine(emailText, true);
    CustomViewPropertiesKt.setTextSizeDimen(emailText, R.dimen.text_large);
    Sdk15PropertiesKt.setHintResource(emailText, R.string.sign_up_email);
    CustomViewPropertiesKt.setTextColorResource(emailText, R.color.authorization_text_input);
    emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    emailField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    // 5 is View.TEXT_DIRECTION_LOCALE. Together with VIEW_START alignment, text starts on the side
    // the device locale reads from.
    emailField.setTextDirection(5);

    emailField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    Context ctx9 = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx9, "context");

    int n5 = DimensionsKt.dimen(ctx9, R.dimen.padding_authorization_text_input);
    Context ctx8 = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx8, "context");

    int n6 = DimensionsKt.dip(ctx8, 0);
    Context ctx7 = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx7, "context");

    int n7 = DimensionsKt.dip(ctx7, 0);
    Context ctx6 = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx6, "context");

    emailField.setPadding(n5, n6, n7, DimensionsKt.dip(ctx6, 2));
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), emailText, ui.getCtx()
        .getString(R.string.font_regular));
    n0 = CustomLayoutPropertiesKt.getMatchParent();

    Context ctx11 = emailFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx11, "context");

    int n8 = DimensionsKt.dip(ctx11, 60);
    emailField.setLayoutParams((ViewGroup.LayoutParams) new LinearLayout.LayoutParams(
        n0, n8));
    AnkoInternals.INSTANCE.addView(emailLayoutManager, emailFieldView);

    // The field is stored only after it has been attached to its layout, so emailInput always
    // points to the view that is on screen.
    emailInput = (EditText) emailField;

    LinearLayout.LayoutParams p5 = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
    p5.gravity = 1;

    Context ctx12 = emailLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx12, "context");
    n8 = DimensionsKt.dip(ctx12, 0);

    Context ctx14 = emailLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx14, "context");

    n5 = DimensionsKt.dip(ctx14, 20);
    Context ctx13 = emailLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx13, "context");

    n6 = DimensionsKt.dip(ctx13, 0);
    p5.setMargins(n8, n5, n6, 0);
    unit = Unit.INSTANCE;

    emailLayout.setLayoutParams((ViewGroup.LayoutParams) p5);
    AnkoInternals.INSTANCE.addView(columnManager, emailLayoutView);


    View passwordLayoutView = (View) $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    _TextInputLayout passwordLayout = (_TextInputLayout) passwordLayoutView;

    DesignPropertiesKt.setPasswordVisibilityToggleDrawableResource((TextInputLayout) passwordLayout, R.drawable.bg_authorization_input_password);
    // The toggle switches the PasswordTransformationMethod set below on and off. Its tint reuses
    // the hint colour so it matches the placeholder text.
    passwordLayout.setPasswordVisibilityToggleEnabled(true);
    passwordLayout.setPasswordVisibilityToggleTintList(
        ColorStateList.valueOf(ContextCompat.getColor(ui.getCtx(), R.color
            .authorization_text_input_hint)));
    ViewManager passwordLayoutManager = (ViewManager) passwordLayout;

    View passwordFieldView = (View) $$Anko$Factories$DesignView.INSTANCE.getTEXT_INPUT_EDIT_TEXT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(passwordLayoutManager),
        0));
    TextInputEditText passwordField = (TextInputEditText) passwordFieldView;
    int n9 = R.id.idAuthorizationPasswordField;

    passwordField.setId(n9);
    passwordField.setMaxLines(1);
    TextView passwordText = (TextView) passwordField;
    Sdk15PropertiesKt.setSingleLine(passwordText, true);
    CustomViewPropertiesKt.setTextSizeDimen(passwordText, R.dimen.text_large);
    Sdk15PropertiesKt.setHintResource(passwordText, R.string.sign_up_password);
    // Masks the typed characters until the visibility toggle is pressed.
    passwordField.setTransformationMethod((TransformationMethod) new PasswordTransformationMethod());
    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    CustomViewPropertiesKt.setTextColorResource(passwordText, R.color.authorization_text_input);
    Context ctx15 = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx15, "context");
    int n10 = DimensionsKt.dimen(ctx15, R.dimen.padding_authorization_text_input);
    Context ctx16 = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx16, "context");
    int n11 = DimensionsKt.dip(ctx16, 0);
    Context ctx17 = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx17, "context");
    int n12 = DimensionsKt.dip(ctx17, 0);
    Context ctx18 = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx18, "context");
    passwordField.setPadding(n10, n11, n12, DimensionsKt.dip(ctx18, 2));
    passwordField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    passwordField.setTextDirection(5);
    passwordField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), passwordText, ui.getCtx()
        .getString(R.string.font_regular));
    Context ctx19 = passwordFieldView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx19, "context");
    n9 = DimensionsKt.dip(ctx19, 60);
    // -1 is MATCH_PARENT, the same width the email field gets from h.a().
    passwordField.setLayoutParams((ViewGroup.LayoutParams) new LinearLayout.LayoutParams(
        -1, n9));
    AnkoInternals.INSTANCE.addView(passwordLayoutManager, passwordFieldView);

    passwordInput = (EditText) passwordField;

    LinearLayout.LayoutParams p6 = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
    p6.gravity = 1;

    Context ctx20 = passwordLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx20, "context");
    n9 = DimensionsKt.dip(ctx20, 0);
    Context ctx21 = passwordLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx21, "context");
    n10 = DimensionsKt.dip(ctx21, 10);
    Context ctx22 = passwordLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx22, "context");
    n11 = DimensionsKt.dip(ctx22, 0);
    Context ctx23 = passwordLayoutView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx23, "context");

    p6.setMargins(n9, n10, n11, DimensionsKt.dip(ctx23, 0));
    unit = Unit.INSTANCE;

    passwordLayout.setLayoutParams((ViewGroup.LayoutParams) p6);
    AnkoInternals.INSTANCE.addView(columnManager, passwordLayoutView);

    View forgotPasswordView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager),
        0));
    TextView forgotPasswordText = (TextView) forgotPasswordView;

    forgotPasswordText.setGravity(Gravity.END);
    CustomViewPropertiesKt.setTextSizeDimen(forgotPasswordText, R.dimen.size_text_sign_in_forgot_password);
    CustomViewPropertiesKt.setTextColorResource(forgotPasswordText, R.color.sign_in_forgot_password);
    // 8 is Paint.UNDERLINE_TEXT_FLAG, so the text reads as a link. This assignment replaces any
    // other paint flags already set.
    forgotPasswordText.setPaintFlags(8);
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), forgotPasswordText, ui.getCtx()
        .getString(R.string.font_sign_in_forgot_password));

    LinearLayout.LayoutParams p7 = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
    Context ctx24 = forgotPasswordView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx24, "context");
    int n16 = DimensionsKt.dip(ctx24, 0);

    Context ctx25 = forgotPasswordView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx25, "context");
    int n17 = DimensionsKt.dip(ctx25, 20);
    Context ctx26 = forgotPasswordView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx26, "context");

    int n18 = DimensionsKt.dip(ctx26, 0);
    Context ctx27 = forgotPasswordView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx27, "context");

    p7.setMargins(n16, n17, n18, DimensionsKt.dip(ctx27, 30));
    unit = Unit.INSTANCE;

    forgotPasswordText.setLayoutParams((ViewGroup.LayoutParams) p7);
    forgotPasswordText.setText(R.string.sign_in_forgot_password);
    AnkoInternals.INSTANCE.addView(columnManager, forgotPasswordView);

    forgotPassword = forgotPasswordText;

    Context buttonContext = AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(columnManager), 0);
    Button signIn = new Button(buttonContext);
    signIn.setText(R.string.sign_in_button_sign_in);

    TextView signInText = (TextView) signIn;
    View signInView = (View) signIn;
    signInText.setAllCaps(false);
    Context ctx28 = signInView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx28, "context");
    CustomViewPropertiesKt.setPadding(signInView, DimensionsKt.dip(ctx28, 8));
    signIn.setGravity(Gravity.CENTER);
    CustomViewPropertiesKt.setTextSizeDimen(signInText, R.dimen.text_large);
    CustomViewPropertiesKt.setTextColorResource(signInText, R.color.button_dark_authorization_text);
    Sdk15PropertiesKt.setBackgroundResource(signInView, R.drawable.button_dark_authorization);
    Context ctx29 = signInView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx29, "context");
    signIn.setHeight(DimensionsKt.dimen(ctx29, R.dimen.height_authorization_buttons));
    // setElevation exists only from API 21. Older devices get a flat button instead of a crash.
    if (Build.VERSION.SDK_INT >= 21) {
      signIn.setElevation(3.0f);
    }
    unit = Unit.INSTANCE;

    LinearLayout.LayoutParams p8 = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
    p8.gravity = 1;

    Context ctx30 = signInView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx30, "context");
    n8 = DimensionsKt.dip(ctx30, 0);

    Context ctx31 = signInView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx31, "context");
    int n20 = DimensionsKt.dip(ctx31, 0);
    Context ctx32 = signInView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx32, "context");

    int n21 = DimensionsKt.dip(ctx32, 0);
    Context ctx33 = signInView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx33, "context");

    p8.setMargins(n8, n20, n21, DimensionsKt.dip(ctx33, 8));
    unit = Unit.INSTANCE;

    signIn.setLayoutParams((ViewGroup.LayoutParams) p8);
    AnkoInternals.INSTANCE.addView(columnManager, signInView);

    signInButton = signIn;
    // The column is added before its LayoutParams are set at the end. Its params are built against
    // the frame, so they must be FrameLayout.LayoutParams.
    AnkoInternals.INSTANCE.addView(frameManager, columnView);

    n0 = CustomLayoutPropertiesKt.getMatchParent();

    n = CustomLayoutPropertiesKt.getWrapContent();
    // Full width, wrap height, gravity 17 keeps the form vertically centred in the frame. The
    // large side margin from R.dimen.margin_large_x is applied to it.
    FrameLayout.LayoutParams p9 = new FrameLayout.LayoutParams(n0, n, 17);
    Context ctx34 = rootFrame.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx34, "context");
    CustomLayoutPropertiesKt.setHorizontalMargin((ViewGroup.MarginLayoutParams) p9, DimensionsKt.dimen(ctx34, R.dimen.margin_large_x));
    columnView.setLayoutParams((ViewGroup.LayoutParams) p9);

    // This bottom bar is added after the column. On short screens where the centred form reaches
    // the bottom, the bar covers the form's lower edge.
    View bottomView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager),
        0));
    _FrameLayout bottom = (_FrameLayout) bottomView;

    CustomViewPropertiesKt.setBackgroundColorResource((View) bottom, R.color.sign_in_background_sing_up);
    ViewManager bottomManager = (ViewManager) bottom;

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
    n0 = CustomLayoutPropertiesKt.getWrapContent();
    n = CustomLayoutPropertiesKt.getWrapContent();
    noAccountView.setLayoutParams((ViewGroup.LayoutParams) new LinearLayout.LayoutParams(n0, n));

    View signUpView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(rowManager),
        0));
    TextView signUp = (TextView) signUpView;

    signUp.setAllCaps(false);
    ViewUtilsKt.setBorderlessRipple(signUpView);
    CustomViewPropertiesKt.setTextSizeDimen(signUp, R.dimen.text_large);
    CustomViewPropertiesKt.setTextColorResource(signUp, R.color.sign_in_button_sign_up);
    // Underline flag 8 again, matching the forgot-password link.
    signUp.setPaintFlags(8);
    CalligraphyUtils.applyFontToTextView(ui.getCtx(), signUp, ui.getCtx()
        .getString(R.string.font_sign_in_button_sign_up));
    Context ctx39 = signUpView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx39, "context");
    int n24 = DimensionsKt.dip(ctx39, 4);
    Context ctx38 = signUpView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx38, "context");

    int n27 = DimensionsKt.dip(ctx38, 8);
    Context ctx37 = signUpView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx37, "context");
    // The 8-unit top and bottom padding enlarges the tappable area of the link without changing
    // its text size.
    signUp.setPadding(n24, n27, 0, DimensionsKt.dip(ctx37, 8));
    signUp.setText(R.string.sign_in_button_sign_up_link);
    AnkoInternals.INSTANCE.addView(rowManager, signUpView);
    n = CustomLayoutPropertiesKt.getWrapContent();
    n11 = CustomLayoutPropertiesKt.getWrapContent();
    signUpView.setLayoutParams((ViewGroup.LayoutParams) new LinearLayout.LayoutParams(n, n11));

    signUpButton = (TextView) signUpView;
    AnkoInternals.INSTANCE.addView(bottomManager, rowView);
    n = CustomLayoutPropertiesKt.getWrapContent();

    n10 = CustomLayoutPropertiesKt.getWrapContent();
    FrameLayout.LayoutParams p11 = new FrameLayout.LayoutParams(n, n10, 17);
    p11.setMargins(0, 0, 0, 0);
    // Gravity 17 centres the "no account / sign up" row inside the bottom bar.
    rowView.setLayoutParams((ViewGroup.LayoutParams) p11);
    AnkoInternals.INSTANCE.addView(frameManager, bottomView);
    n0 = CustomLayoutPropertiesKt.getMatchParent();

    Context ctx40 = rootFrame.getContext();
    Intrinsics.checkExpressionValueIsNotNull(ctx40, "context");
    n = DimensionsKt.dip(ctx40, 55);
    // 80 is Gravity.BOTTOM. The bar spans the full width at a fixed height of 55 units through
    // j.a.
    bottomView.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(n0, n, 80));
    AnkoInternals.INSTANCE.addView(uiManager, rootFrame);
    unit = Unit.INSTANCE;

    // The stored root is what ui.b() returns after rootFrame is added to uiManager, and
    // getRootView hands back this value.
    rootView = ui.getView();
    View view3 = rootView;
    if (view3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("root");
    }
    return view3;

  }

  /**
   * Below API 21 the call does nothing, so error state is not shown on those devices.
   */
  private final void setFieldErrorTint(EditText editText, boolean error) {
    if (Build.VERSION.SDK_INT >= 21) {
      // -1 is 0xFFFFFFFF, opaque white, used as the normal underline tint. The error colour comes
      // from R.color.toast_error_bg.
      editText.setBackgroundTintList(
          ColorStateList.valueOf(error ? ContextCompat.getColor(editText.getContext(), R
              .color.toast_error_bg) : -1));
    }
  }

  // The names the sign-in screen calls these by
  public final View bind(AnkoContext ui) {
    return createView(ui);
  }

  public final View getRoot() {
    return getRootView();
  }

  public final EditText getEmailField() {
    return getEmailInput();
  }

  public final EditText getPasswordField() {
    return getPasswordInput();
  }

  public final TextView getForgotPasswordButton() {
    return getForgotPassword();
  }

  public final void setEmailErrorState(boolean error) {
    setEmailError(error);
  }

  public final void setPasswordErrorState(boolean error) {
    setPasswordError(error);
  }
}
