package com.alrelin.veepnnew.presentation.authorization.signup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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

import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.e_2;
import org.a.a.h;
import org.a.a.i;
import org.a.a.m;
import org.a.a.q;
import org.a.a.w;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Builds the sign-up layout in code and keeps the views that callers need: the two inputs, the
 * sign-up button, the sign-in link and the two legal links. The method a() is the only method here
 * that assigns these fields, so each getter below returns a value only after a() has run.
 */
public final class SignUpScreen implements d_2 {
    public View rootView;
    public EditText emailInput;
    public EditText passwordInput;
    public Button signUpButton;
    public TextView signInButton;
    public View termsOfService;
    public View privacyPolicy;

    // Tints the input underline red on error, white otherwise.
    private final void tintEditText(EditText editText, boolean hasError) {
        // setBackgroundTintList exists only from API 21. Below that the call is skipped, so on
        // older devices an error leaves no visible mark on the field.
        if (Build.VERSION.SDK_INT >= 21) {
            // -65536 is 0xFFFF0000, opaque red, and -1 is 0xFFFFFFFF, opaque white.
            editText.setBackgroundTintList(ColorStateList.valueOf(hasError ? -65536 : -1));
        }
    }

    /**
     * rootView is assigned at the end of a(), so this getter is meant for use after the layout has
     * been built.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return view;
    }

    @Override
    public View a(e_2 ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager uiManager = (ViewManager) ui;
        View frameView = (View) c_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(uiManager), 0));
        q frame = (q) frameView;
        frameView.setLayoutParams(new FrameLayout.LayoutParams(h.a(), h.a()));
        ViewManager frameManager = (ViewManager) frame;

        View backgroundView = (View) b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        ImageView background = (ImageView) backgroundView;
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Created before the content column and the bottom bar, so it is the first child of the
        // frame.
        background.setImageResource(R.drawable.bg_main);
        org.a.a.d.a_2.a.a(frameManager, backgroundView);
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(h.a(), h.a(), 17));

        View contentView = (View) org.a.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        w content = (w) contentView;
        Context contentContext = contentView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(contentContext, "context");
        int contentPadding = org.a.a.j.a(contentContext, 0);
        contentView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        ViewManager contentManager = (ViewManager) content;

        View logoContainerView = (View) c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        w logoContainer = (w) logoContainerView;
        // 17 is Gravity.CENTER, so the logo sits in the middle of its row.
        logoContainer.setGravity(17);
        ViewManager logoContainerManager = (ViewManager) logoContainer;
        View logoView = (View) b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(logoContainerManager), 0));
        ImageView logo = (ImageView) logoView;
        logo.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));
        logo.setImageResource(R.drawable.img_logo);
        org.a.a.d.a_2.a.a(logoContainerManager, logoView);
        org.a.a.d.a_2.a.a(contentManager, logoContainerView);

        View titleView = (View) b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        TextView textView = (TextView) titleView;
        textView.setGravity(17);
        i.a(textView, R.dimen.size_text_sign_up_title);
        i.b(textView, R.color.authorization_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), textView, ui.a().getString(R.string.font_bold));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(h.b(), h.b());
        // 1 is Gravity.CENTER_HORIZONTAL.
        layoutParams.gravity = 1;
        Context titleTopContext = titleView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(titleTopContext, "context");
        int titleTopMargin = org.a.a.j.a(titleTopContext, 38);
        Context titleBottomContext = titleView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(titleBottomContext, "context");
        layoutParams.setMargins(0, titleTopMargin, 0, org.a.a.j.a(titleBottomContext, 0));
        textView.setLayoutParams(layoutParams);
        textView.setText(R.string.sign_up_title);
        org.a.a.d.a_2.a.a(contentManager, titleView);

        View emailLayoutView = (View) org.a.a.c.b_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        org.a.a.c.i emailLayout = (org.a.a.c.i) emailLayoutView;
        ViewManager emailLayoutManager = (ViewManager) emailLayout;
        View emailView = (View) org.a.a.c.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(emailLayoutManager), 0));
        TextInputEditText textInputEditText = (TextInputEditText) emailView;
        // Limits the email field to one line so it stays a single-line input at the fixed height
        // below.
        textInputEditText.setMaxLines(1);
        TextView textView2 = (TextView) textInputEditText;
        m.a(textView2, true);
        i.a(textView2, R.dimen.text_large);
        m.c(textView2, R.string.sign_up_email);
        i.b(textView2, R.color.authorization_text_input);
        // 32 is InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
        textInputEditText.setInputType(32);
        // 8388627 is 0x800013, that is Gravity.START (0x800003) combined with
        // Gravity.CENTER_VERTICAL (0x10).
        textInputEditText.setGravity(8388627);
        // 5 is View.TEXT_DIRECTION_LOCALE, so text direction follows the device locale rather than
        // the typed characters.
        textInputEditText.setTextDirection(5);
        // 5 is View.TEXT_ALIGNMENT_VIEW_START. Any alignment other than TEXT_ALIGNMENT_GRAVITY
        // overrides the horizontal part of the gravity above, so in a right-to-left locale the
        // text starts at the right.
        textInputEditText.setTextAlignment(5);
        Context emailLeftContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailLeftContext, "context");
        int emailPaddingLeft = org.a.a.j.b(emailLeftContext, R.dimen.padding_authorization_text_input);
        Context emailTopContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailTopContext, "context");
        int emailPaddingTop = org.a.a.j.a(emailTopContext, 4);
        Context emailRightContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailRightContext, "context");
        int emailPaddingRight = org.a.a.j.a(emailRightContext, 0);
        Context emailBottomContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailBottomContext, "context");
        textInputEditText.setPadding(emailPaddingLeft, emailPaddingTop, emailPaddingRight, org.a.a.j.a(emailBottomContext, 2));
        CalligraphyUtils.applyFontToTextView(ui.a(), textView2, ui.a().getString(R.string.font_regular));
        Context emailHeightContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailHeightContext, "context");
        int emailHeight = org.a.a.j.a(emailHeightContext, 60);
        // -1 is LayoutParams.MATCH_PARENT: the field fills the width of its layout at a fixed
        // height.
        textInputEditText.setLayoutParams(new LinearLayout.LayoutParams(-1, emailHeight));
        org.a.a.d.a_2.a.a(emailLayoutManager, emailView);
        // Stored only after it has been fully configured. setEmailError and getEmailInput read
        // this field.
        this.emailInput = textInputEditText;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(h.a(), h.b());
        layoutParams2.gravity = 1;
        Context emailLayoutLeftContext = emailLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailLayoutLeftContext, "context");
        int emailLayoutMarginLeft = org.a.a.j.a(emailLayoutLeftContext, 0);
        Context emailLayoutTopContext = emailLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailLayoutTopContext, "context");
        int emailLayoutMarginTop = org.a.a.j.a(emailLayoutTopContext, 20);
        Context emailLayoutRightContext = emailLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailLayoutRightContext, "context");
        layoutParams2.setMargins(emailLayoutMarginLeft, emailLayoutMarginTop, org.a.a.j.a(emailLayoutRightContext, 0), 0);
        emailLayout.setLayoutParams(layoutParams2);
        org.a.a.d.a_2.a.a(contentManager, emailLayoutView);

        View passwordLayoutView = (View) org.a.a.c.b_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        org.a.a.c.i passwordLayout = (org.a.a.c.i) passwordLayoutView;
        org.a.a.c.c_2.a((TextInputLayout) passwordLayout, R.drawable.bg_authorization_input_password);
        // The toggle shows and hides the masked text of the inner field, which uses a
        // PasswordTransformationMethod below.
        passwordLayout.setPasswordVisibilityToggleEnabled(true);
        // The toggle icon gets the same colour as the input hint.
        passwordLayout.setPasswordVisibilityToggleTintList(ColorStateList.valueOf(ContextCompat.getColor(ui.a(),
                R.color.authorization_text_input_hint)));
        ViewManager passwordLayoutManager = (ViewManager) passwordLayout;
        View passwordView = (View) org.a.a.c.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(passwordLayoutManager), 0));
        TextInputEditText textInputEditText2 = (TextInputEditText) passwordView;
        textInputEditText2.setId(R.id.idAuthorizationEmailField);
        textInputEditText2.setMaxLines(1);
        TextView textView3 = (TextView) textInputEditText2;
        m.a(textView3, true);
        i.a(textView3, R.dimen.text_large);
        m.c(textView3, R.string.sign_up_password);
        // Masks the typed characters. The visibility toggle on the enclosing layout switches this
        // masking on and off.
        textInputEditText2.setTransformationMethod(new PasswordTransformationMethod());
        i.b(textView3, R.color.authorization_text_input);
        // 128 is InputType.TYPE_TEXT_VARIATION_PASSWORD.
        textInputEditText2.setInputType(128);
        // Same gravity, direction and alignment values as the email field, so both inputs line up.
        textInputEditText2.setGravity(8388627);
        textInputEditText2.setTextDirection(5);
        textInputEditText2.setTextAlignment(5);
        Context passwordLeftContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLeftContext, "context");
        int passwordPaddingLeft = org.a.a.j.b(passwordLeftContext, R.dimen.padding_authorization_text_input);
        Context passwordTopContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordTopContext, "context");
        int passwordPaddingTop = org.a.a.j.a(passwordTopContext, 4);
        Context passwordRightContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordRightContext, "context");
        int passwordPaddingRight = org.a.a.j.a(passwordRightContext, 0);
        Context passwordBottomContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordBottomContext, "context");
        textInputEditText2.setPadding(passwordPaddingLeft, passwordPaddingTop, passwordPaddingRight, org.a.a.j.a(passwordBottomContext, 2));
        CalligraphyUtils.applyFontToTextView(ui.a(), textView3, ui.a().getString(R.string.font_regular));
        Context passwordHeightContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordHeightContext, "context");
        int passwordHeight = org.a.a.j.a(passwordHeightContext, 60);
        textInputEditText2.setLayoutParams(new LinearLayout.LayoutParams(-1, passwordHeight));
        org.a.a.d.a_2.a.a(passwordLayoutManager, passwordView);
        // Read by setPasswordError and getPasswordInput.
        this.passwordInput = textInputEditText2;
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(h.a(), h.b());
        layoutParams3.gravity = 1;
        Context passwordLayoutLeftContext = passwordLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLayoutLeftContext, "context");
        int passwordLayoutMarginLeft = org.a.a.j.a(passwordLayoutLeftContext, 0);
        Context passwordLayoutTopContext = passwordLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLayoutTopContext, "context");
        int passwordLayoutMarginTop = org.a.a.j.a(passwordLayoutTopContext, 10);
        Context passwordLayoutRightContext = passwordLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLayoutRightContext, "context");
        int passwordLayoutMarginRight = org.a.a.j.a(passwordLayoutRightContext, 0);
        Context passwordLayoutBottomContext = passwordLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLayoutBottomContext, "context");
        layoutParams3.setMargins(passwordLayoutMarginLeft, passwordLayoutMarginTop, passwordLayoutMarginRight, org.a.a.j.a(passwordLayoutBottomContext, 0));
        passwordLayout.setLayoutParams(layoutParams3);
        org.a.a.d.a_2.a.a(contentManager, passwordLayoutView);

        Context buttonContext = org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), R.string.sign_up_button_text_sign_up);
        Button button = new Button(buttonContext);
        button.setText(R.string.sign_up_button_text_sign_up);
        TextView textView4 = button;
        // Keeps the label as written in the string resource instead of the platform's upper-case
        // button default.
        textView4.setAllCaps(false);
        View buttonView = button;
        Context buttonPaddingContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonPaddingContext, "context");
        i.d(buttonView, org.a.a.j.a(buttonPaddingContext, 8));
        button.setGravity(17);
        i.a(textView4, R.dimen.text_large);
        i.b(textView4, R.color.button_dark_authorization_text);
        m.b(buttonView, R.drawable.button_dark_authorization);
        Context buttonHeightContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonHeightContext, "context");
        button.setHeight(org.a.a.j.b(buttonHeightContext, R.dimen.height_authorization_buttons));
        // setElevation exists only from API 21, and its value is in pixels, so this is 3 px
        // whatever the screen density.
        if (Build.VERSION.SDK_INT >= 21) {
            button.setElevation(3.0f);
        }
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(h.a(), h.b());
        layoutParams4.gravity = 1;
        Context buttonLeftContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonLeftContext, "context");
        int buttonMarginLeft = org.a.a.j.a(buttonLeftContext, 0);
        Context buttonTopContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonTopContext, "context");
        int buttonMarginTop = org.a.a.j.a(buttonTopContext, 50);
        Context buttonRightContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonRightContext, "context");
        int buttonMarginRight = org.a.a.j.a(buttonRightContext, 0);
        Context buttonBottomContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonBottomContext, "context");
        layoutParams4.setMargins(buttonMarginLeft, buttonMarginTop, buttonMarginRight, org.a.a.j.a(buttonBottomContext, 0));
        button.setLayoutParams(layoutParams4);
        org.a.a.d.a_2.a.a(contentManager, buttonView);
        this.signUpButton = button;

        View termsContainerView = (View) org.a.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        w termsContainer = (w) termsContainerView;
        // 1 is Gravity.CENTER_HORIZONTAL, which centres the notice and the row of links under it.
        termsContainer.setGravity(1);
        ViewManager termsContainerManager = (ViewManager) termsContainer;
        View termsTitleView = (View) b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(termsContainerManager), 0));
        TextView textView5 = (TextView) termsTitleView;
        textView5.setGravity(17);
        i.a(textView5, R.dimen.size_sign_up_term_and_privacy);
        i.b(textView5, R.color.authorization_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), textView5, ui.a().getString(R.string.font_semibold));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(h.b(), h.b());
        Context termsTitleContext = termsTitleView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(termsTitleContext, "context");
        layoutParams5.setMargins(0, org.a.a.j.a(termsTitleContext, 12), 0, 0);
        textView5.setLayoutParams(layoutParams5);
        textView5.setText(R.string.sign_up_term_and_privacy);
        org.a.a.d.a_2.a.a(termsContainerManager, termsTitleView);

        View linksView = (View) c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(termsContainerManager), 0));
        w links = (w) linksView;
        ViewManager linksManager = (ViewManager) links;
        View termsOfServiceView = (View) b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(linksManager), 0));
        TextView textView6 = (TextView) termsOfServiceView;
        i.a(textView6, R.dimen.size_sign_up_term_and_privacy);
        i.b(textView6, R.color.sign_up_term_of_service);
        // 8 is Paint.UNDERLINE_TEXT_FLAG. setPaintFlags replaces the whole flag set, so the paint
        // ends up with this flag only.
        textView6.setPaintFlags(8);
        CalligraphyUtils.applyFontToTextView(ui.a(), textView6, ui.a().getString(R.string.font_semibold));
        textView6.setText(R.string.sign_up_term_of_service);
        org.a.a.d.a_2.a.a(linksManager, termsOfServiceView);
        termsOfServiceView.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));
        // Kept so that a click handler can be attached to the terms-of-service text.
        this.termsOfService = termsOfServiceView;
        View ampersandView = (View) b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(linksManager), 0));
        TextView textView7 = (TextView) ampersandView;
        // The string is padded with a space on each side so it does not touch the two underlined
        // links next to it.
        textView7.setText(" " + ui.a().getString(R.string.sign_up_amp) + " ");
        i.a(textView7, R.dimen.size_sign_up_term_and_privacy);
        i.b(textView7, R.color.authorization_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), textView7, ui.a().getString(R.string.font_semibold));
        org.a.a.d.a_2.a.a(linksManager, ampersandView);
        ampersandView.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));
        View privacyPolicyView = (View) b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(linksManager), 0));
        TextView textView8 = (TextView) privacyPolicyView;
        i.a(textView8, R.dimen.size_sign_up_term_and_privacy);
        i.b(textView8, R.color.sign_up_term_of_service);
        textView8.setPaintFlags(8);
        CalligraphyUtils.applyFontToTextView(ui.a(), textView8, ui.a().getString(R.string.font_semibold));
        textView8.setText(R.string.sign_up_privacy_policy);
        org.a.a.d.a_2.a.a(linksManager, privacyPolicyView);
        privacyPolicyView.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));
        // Kept so that a click handler can be attached to the privacy-policy text.
        this.privacyPolicy = privacyPolicyView;
        links.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));
        org.a.a.d.a_2.a.a(termsContainerManager, linksView);
        org.a.a.d.a_2.a.a(contentManager, termsContainerView);
        org.a.a.d.a_2.a.a(frameManager, contentView);
        // 17 is Gravity.CENTER: the content column is centred in the frame, both horizontally and
        // vertically.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(h.a(), h.b(), 17);
        Context contentMarginContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(contentMarginContext, "context");
        h.a(contentParams, org.a.a.j.b(contentMarginContext, R.dimen.margin_large_x));
        contentView.setLayoutParams(contentParams);

        View bottomBarView = (View) c_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        q bottomBar = (q) bottomBarView;
        // The bar has its own background colour so it stands apart from the image behind it.
        i.a(bottomBarView, R.color.sign_in_background_sing_up);
        ViewManager bottomBarManager = (ViewManager) bottomBar;
        View signInRowView = (View) c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(bottomBarManager), 0));
        w signInRow = (w) signInRowView;
        signInRow.setGravity(1);
        ViewManager signInRowManager = (ViewManager) signInRow;
        View alreadyHaveAccountView = (View) b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(signInRowManager), 0));
        TextView textView9 = (TextView) alreadyHaveAccountView;
        i.a(textView9, R.dimen.text_large);
        i.b(textView9, R.color.sign_up_already_have_account);
        CalligraphyUtils.applyFontToTextView(ui.a(), textView9,
                ui.a().getString(R.string.font_sign_up_already_have_account));
        textView9.setText(R.string.sign_up_already_have_account);
        org.a.a.d.a_2.a.a(signInRowManager, alreadyHaveAccountView);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(h.b(), h.b());
        // 16 is Gravity.CENTER_VERTICAL, which keeps the label level with the padded sign-in link
        // next to it.
        layoutParams6.gravity = 16;
        alreadyHaveAccountView.setLayoutParams(layoutParams6);
        View signInView = (View) b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(signInRowManager), 0));
        TextView textView10 = (TextView) signInView;
        // Keeps the link text as written in the string resource.
        textView10.setAllCaps(false);
        ViewUtilsKt.setBorderlessRipple(signInView);
        i.a(textView10, R.dimen.text_large);
        i.b(textView10, R.color.sign_up_text_sign_in);
        textView10.setPaintFlags(8);
        CalligraphyUtils.applyFontToTextView(ui.a(), textView10, ui.a().getString(R.string.font_sign_up_button_sign_in));
        Context signInLeftContext = signInView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(signInLeftContext, "context");
        int signInPaddingLeft = org.a.a.j.a(signInLeftContext, 4);
        Context signInTopContext = signInView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(signInTopContext, "context");
        int signInPaddingTop = org.a.a.j.a(signInTopContext, 8);
        Context signInBottomContext = signInView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(signInBottomContext, "context");
        // The vertical padding enlarges the touch area of the link without moving its text, and
        // the left padding separates it from the label.
        textView10.setPadding(signInPaddingLeft, signInPaddingTop, 0, org.a.a.j.a(signInBottomContext, 8));
        textView10.setText(R.string.sign_up_button_sign_in);
        org.a.a.d.a_2.a.a(signInRowManager, signInView);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(h.a(), h.b());
        layoutParams7.gravity = 16;
        signInView.setLayoutParams(layoutParams7);
        // Kept so that a click handler can be attached to the sign-in link.
        this.signInButton = textView10;
        org.a.a.d.a_2.a.a(bottomBarManager, signInRowView);
        // 17 is Gravity.CENTER, so the row is centred inside the bottom bar.
        FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(h.b(), h.b(), 17);
        Context signInRowContext = bottomBarView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(signInRowContext, "context");
        layoutParams8.setMargins(0, org.a.a.j.a(signInRowContext, 0), 0, 0);
        signInRowView.setLayoutParams(layoutParams8);
        org.a.a.d.a_2.a.a(frameManager, bottomBarView);
        int bottomBarWidth = h.a();
        Context bottomBarHeightContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(bottomBarHeightContext, "context");
        int bottomBarHeight = org.a.a.j.a(bottomBarHeightContext, 55);
        // 80 is Gravity.BOTTOM, which pins the bar to the bottom edge of the frame at a fixed
        // height. It is created after the content column, so it is drawn over the column wherever
        // they overlap.
        bottomBarView.setLayoutParams(new FrameLayout.LayoutParams(bottomBarWidth, bottomBarHeight, 80));
        org.a.a.d.a_2.a.a(uiManager, frameView);
        this.rootView = ui.b();
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return view;
    }

    /**
     * Only changes the tint of the underline, and only on API 21 and up. It sets no error text.
     */
    public final void setEmailError(boolean hasError) {
        EditText editText = this.emailInput;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailInput");
        }
        tintEditText(editText, hasError);
    }

    public final EditText getEmailInput() {
        EditText editText = this.emailInput;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailInput");
        }
        return editText;
    }

    /**
     * Only changes the tint of the underline, and only on API 21 and up. It sets no error text.
     */
    public final void setPasswordError(boolean hasError) {
        EditText editText = this.passwordInput;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
        }
        tintEditText(editText, hasError);
    }

    public final EditText getPasswordInput() {
        EditText editText = this.passwordInput;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
        }
        return editText;
    }

    public final Button getSignUpButton() {
        Button button = this.signUpButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
        }
        return button;
    }

    public final TextView getSignInButton() {
        TextView textView = this.signInButton;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signInButton");
        }
        return textView;
    }

    public final View getTermsOfService() {
        View view = this.termsOfService;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("termsOfService");
        }
        return view;
    }

    public final View getPrivacyPolicy() {
        View view = this.privacyPolicy;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("privacyPolicy");
        }
        return view;
    }
}
