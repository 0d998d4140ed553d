/*
 * Builds the sign-up screen's view tree in code with Anko factories: a full-size frame that stacks
 * a centre-cropped background image, a vertically centred column and a fixed-height bar pinned to
 * the bottom. The column holds the logo, title, email and password inputs, the sign-up button, and
 * a terms notice with two links. The bar holds the sign-in link. createView() creates each view
 * from its parent's context, configures it, attaches it to its parent and stores the interactive
 * views in fields, then adds the frame to the AnkoContext and reads it back as the root. The
 * getters and the two error setters read those fields and throw
 * UninitializedPropertyAccessException until createView() has run, so the layout must be built
 * before listeners are wired or errors are flagged.
 */
package com.alrelin.veepnnew.presentation.authorization.signup;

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
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.design.$$Anko$Factories$DesignView;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design.DesignPropertiesKt;
import org.jetbrains.anko.design._TextInputLayout;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Builds the sign-up layout in code and keeps the views that callers need: the two inputs, the
 * sign-up button, the sign-in link and the two legal links. The method createView() is the only method here
 * that assigns these fields, so each getter below returns a value only after createView() has run.
 */
public final class SignUpScreen implements AnkoComponent {
    /**
     * The frame read back from ui.getView() at the end of createView(). It stays null until then,
     * and getRootView() throws with the name root while it is null.
     */
    public View rootView;
    /**
     * Holds the TextInputEditText inside the email TextInputLayout, not the layout itself, so text
     * reads and error tinting act on the field.
     */
    public EditText emailInput;
    /**
     * Holds the password TextInputEditText, not its TextInputLayout, so the visibility toggle
     * stays on the layout and the tint goes on the field.
     */
    public EditText passwordInput;
    public Button signUpButton;
    /**
     * Holds a TextView styled as an underlined link, not a Button widget, and getSignInButton()
     * returns that TextView.
     */
    public TextView signInButton;
    /**
     * Typed as View, so a caller can attach a click listener without a cast but must cast to
     * TextView to change its text.
     */
    public View termsOfService;
    public View privacyPolicy;

    // Tints the input underline red on error, white otherwise.
    private final void tintEditText(EditText editText, boolean hasError) {
        // setBackgroundTintList exists only from API 21, so below that the guard skips the call
        // and the field keeps its themed background. ColorStateList.valueOf makes one packed ARGB
        // colour apply to every state, whether focused, pressed or idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setBackgroundTintList(ColorStateList.valueOf(hasError ? -65536 : -1));
        }
    }

    /**
     * rootView is assigned at the end of createView(), so this getter is meant for use after the layout has
     * been built.
     */
    public final View getRootView() {
        // Reads the stored field rather than walking the view hierarchy. Before createView() the
        // Kotlin runtime helper throws UninitializedPropertyAccessException with the name root,
        // which differs from the field name.
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return view;
    }

    /**
     * Builds the tree in one pass, innermost views first. Each view is created by a factory from
     * its parent's context; wrapContextIfNeeded with theme 0 returns that context unwrapped. Each
     * view is then configured and attached with AnkoInternals.addView, which calls the parent
     * ViewGroup's addView. The outer frame is attached to ui itself. Each call creates new view
     * objects and overwrites every field.
     */
    @Override
    public View createView(AnkoContext ui) {
        // Rejects a null ui before any view is created, so a failed call leaves the fields as they
        // were.
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager uiManager = (ViewManager) ui;
        // The root frame fills its parent. A FrameLayout draws children in the order they are
        // added, so the background added first ends up beneath both the column and the bottom bar.
        View frameView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
        _FrameLayout frame = (_FrameLayout) frameView;
        frameView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        ViewManager frameManager = (ViewManager) frame;

        View backgroundView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        ImageView background = (ImageView) backgroundView;
        // CENTER_CROP scales the image until it covers the whole frame and crops what overflows,
        // keeping the aspect ratio on any screen shape.
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        background.setImageResource(R.drawable.bg_main);
        AnkoInternals.INSTANCE.addView(frameManager, backgroundView);
        // These params are set after addView, so they replace the default params the frame
        // generated when the image was attached.
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), Gravity.CENTER));

        View contentView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        _LinearLayout content = (_LinearLayout) contentView;
        Context contentContext = contentView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(contentContext, "context");
        // dip(0) is 0 px at any density, so the column has no inner padding; its side spacing
        // comes from the horizontal margin set near the end.
        int contentPadding = DimensionsKt.dip(contentContext, 0);
        contentView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        ViewManager contentManager = (ViewManager) content;

        View logoContainerView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        // A horizontal wrapper that exists to centre the logo; the logo inside keeps its intrinsic
        // size.
        _LinearLayout logoContainer = (_LinearLayout) logoContainerView;
        // The logo sits in the middle of its row.
        logoContainer.setGravity(Gravity.CENTER);
        ViewManager logoContainerManager = (ViewManager) logoContainer;
        View logoView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(logoContainerManager), 0));
        ImageView logo = (ImageView) logoView;
        // The logo's params are set before addView, so the wrapper keeps them instead of
        // generating defaults.
        logo.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        logo.setImageResource(R.drawable.img_logo);
        AnkoInternals.INSTANCE.addView(logoContainerManager, logoView);
        AnkoInternals.INSTANCE.addView(contentManager, logoContainerView);

        View titleView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        TextView title = (TextView) titleView;
        title.setGravity(Gravity.CENTER);
        // Text size comes from a dimension resource, so resource qualifiers can change it per
        // screen without touching this code.
        CustomViewPropertiesKt.setTextSizeDimen(title, R.dimen.size_text_sign_up_title);
        CustomViewPropertiesKt.setTextColorResource(title, R.color.authorization_text_light);
        // The font path is looked up from a string resource and applied to this one TextView
        // through CalligraphyUtils; the other text views below do the same with their own font
        // strings.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), title, ui.getCtx().getString(R.string.font_bold));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        Context titleTopContext = titleView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(titleTopContext, "context");
        // dip() multiplies by the screen density and truncates to an int, e.g. 38 dp at density
        // 3.0 gives 114 px; every dp value below is converted this way from the view's own
        // context.
        int titleTopMargin = DimensionsKt.dip(titleTopContext, 38);
        Context titleBottomContext = titleView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(titleBottomContext, "context");
        // Only the top margin is non-zero, since dip(0) yields 0 px at the bottom.
        titleParams.setMargins(0, titleTopMargin, 0, DimensionsKt.dip(titleBottomContext, 0));
        title.setLayoutParams(titleParams);
        title.setText(R.string.sign_up_title);
        AnkoInternals.INSTANCE.addView(contentManager, titleView);

        // The email box is a TextInputLayout wrapping the field, so the hint set on the field can
        // serve as the layout's label.
        View emailLayoutView = (View) $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        _TextInputLayout emailLayout = (_TextInputLayout) emailLayoutView;
        ViewManager emailLayoutManager = (ViewManager) emailLayout;
        View emailView = (View) $$Anko$Factories$DesignView.INSTANCE.getTEXT_INPUT_EDIT_TEXT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(emailLayoutManager), 0));
        TextInputEditText emailField = (TextInputEditText) emailView;
        // The id lets the platform save and restore the typed text across configuration changes,
        // since views without an id keep no saved state. The two fields use different ids so their
        // saved states do not collide.
        emailField.setId(R.id.idAuthorizationEmailField);
        emailField.setMaxLines(1);
        Sdk15PropertiesKt.setSingleLine(emailField, true);
        CustomViewPropertiesKt.setTextSizeDimen(emailField, R.dimen.text_large);
        // The hint is set before the field is added to its TextInputLayout, which takes the
        // field's hint when the field is added.
        Sdk15PropertiesKt.setHintResource(emailField, R.string.sign_up_email);
        CustomViewPropertiesKt.setTextColorResource(emailField, R.color.authorization_text_input);
        // Selects an email keyboard. Because the multi-line flag is absent, the text class also
        // keeps the field on one line.
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Text direction follows the device locale rather than
        // the typed characters.
        emailField.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        // Any alignment other than TEXT_ALIGNMENT_GRAVITY
        // overrides the horizontal part of the gravity above, so in a right-to-left locale the
        // text starts at the right.
        emailField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        Context emailLeftContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailLeftContext, "context");
        // Left padding comes from a dimension resource in whole pixels, while the top, right and
        // bottom values are dp. At density 2.0, for example, 4 dp and 2 dp become 8 px and 4 px.
        int emailPaddingLeft = DimensionsKt.dimen(emailLeftContext, R.dimen.padding_authorization_text_input);
        Context emailTopContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailTopContext, "context");
        int emailPaddingTop = DimensionsKt.dip(emailTopContext, 4);
        Context emailRightContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailRightContext, "context");
        int emailPaddingRight = DimensionsKt.dip(emailRightContext, 0);
        Context emailBottomContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailBottomContext, "context");
        emailField.setPadding(emailPaddingLeft, emailPaddingTop, emailPaddingRight, DimensionsKt.dip(emailBottomContext, 2));
        // Applied after setInputType, so any typeface that call picks is replaced by this font.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), emailField, ui.getCtx().getString(R.string.font_regular));
        Context emailHeightContext = emailView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailHeightContext, "context");
        int emailHeight = DimensionsKt.dip(emailHeightContext, 60);
        // The field fills the width of its layout at a fixed
        // height.
        emailField.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emailHeight));
        // The size is set before this addView so that the TextInputLayout, which places the field
        // in its own inner container, receives MATCH_PARENT by 60 dp (180 px at density 3.0).
        AnkoInternals.INSTANCE.addView(emailLayoutManager, emailView);
        // The inner field is stored, not its wrapper, so setEmailError tints the field itself.
        this.emailInput = emailField;
        // The wrapper spans the column's width and is as tall as the field plus its label; its 20
        // dp top margin separates it from the title.
        LinearLayout.LayoutParams emailLayoutParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        emailLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        Context emailLayoutLeftContext = emailLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailLayoutLeftContext, "context");
        int emailLayoutMarginLeft = DimensionsKt.dip(emailLayoutLeftContext, 0);
        Context emailLayoutTopContext = emailLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailLayoutTopContext, "context");
        int emailLayoutMarginTop = DimensionsKt.dip(emailLayoutTopContext, 20);
        Context emailLayoutRightContext = emailLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emailLayoutRightContext, "context");
        emailLayoutParams.setMargins(emailLayoutMarginLeft, emailLayoutMarginTop, DimensionsKt.dip(emailLayoutRightContext, 0), 0);
        emailLayout.setLayoutParams(emailLayoutParams);
        AnkoInternals.INSTANCE.addView(contentManager, emailLayoutView);

        View passwordLayoutView = (View) $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        _TextInputLayout passwordLayout = (_TextInputLayout) passwordLayoutView;
        // The toggle icon and its tint are configured on the layout before the field is added. The
        // tint list holds one colour, so the icon uses the hint colour in every state.
        DesignPropertiesKt.setPasswordVisibilityToggleDrawableResource(passwordLayout, R.drawable.bg_authorization_input_password);
        // The layout shows the toggle only while its field has a password transformation, which
        // the field below sets.
        passwordLayout.setPasswordVisibilityToggleEnabled(true);
        passwordLayout.setPasswordVisibilityToggleTintList(ColorStateList.valueOf(ContextCompat.getColor(ui.getCtx(),
                R.color.authorization_text_input_hint)));
        ViewManager passwordLayoutManager = (ViewManager) passwordLayout;
        View passwordView = (View) $$Anko$Factories$DesignView.INSTANCE.getTEXT_INPUT_EDIT_TEXT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(passwordLayoutManager), 0));
        TextInputEditText passwordField = (TextInputEditText) passwordView;
        passwordField.setId(R.id.idAuthorizationPasswordField);
        passwordField.setMaxLines(1);
        Sdk15PropertiesKt.setSingleLine(passwordField, true);
        CustomViewPropertiesKt.setTextSizeDimen(passwordField, R.dimen.text_large);
        Sdk15PropertiesKt.setHintResource(passwordField, R.string.sign_up_password);
        // Masks the typed characters; the layout's toggle removes and restores this transformation
        // when the user taps it.
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        CustomViewPropertiesKt.setTextColorResource(passwordField, R.color.authorization_text_input);
        // With the password variation this call also masks input and sets a monospace face. The
        // Calligraphy font applied a few steps later comes after it and so replaces that face.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        passwordField.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        passwordField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        Context passwordLeftContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLeftContext, "context");
        int passwordPaddingLeft = DimensionsKt.dimen(passwordLeftContext, R.dimen.padding_authorization_text_input);
        Context passwordTopContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordTopContext, "context");
        int passwordPaddingTop = DimensionsKt.dip(passwordTopContext, 4);
        Context passwordRightContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordRightContext, "context");
        int passwordPaddingRight = DimensionsKt.dip(passwordRightContext, 0);
        Context passwordBottomContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordBottomContext, "context");
        passwordField.setPadding(passwordPaddingLeft, passwordPaddingTop, passwordPaddingRight, DimensionsKt.dip(passwordBottomContext, 2));
        // Must stay after setInputType for the reason given there; moving it earlier would let the
        // password variation's monospace face win.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), passwordField, ui.getCtx().getString(R.string.font_regular));
        Context passwordHeightContext = passwordView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordHeightContext, "context");
        int passwordHeight = DimensionsKt.dip(passwordHeightContext, 60);
        // As for the email field, the size is set before addView so the TextInputLayout adds the
        // field at full width and 60 dp.
        passwordField.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, passwordHeight));
        AnkoInternals.INSTANCE.addView(passwordLayoutManager, passwordView);
        // Stored so that setPasswordError and getPasswordInput reach the field rather than its
        // wrapper.
        this.passwordInput = passwordField;
        LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        passwordLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        Context passwordLayoutLeftContext = passwordLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLayoutLeftContext, "context");
        int passwordLayoutMarginLeft = DimensionsKt.dip(passwordLayoutLeftContext, 0);
        Context passwordLayoutTopContext = passwordLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLayoutTopContext, "context");
        // A 10 dp gap, half the 20 dp that separates the email box from the title.
        int passwordLayoutMarginTop = DimensionsKt.dip(passwordLayoutTopContext, 10);
        Context passwordLayoutRightContext = passwordLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLayoutRightContext, "context");
        int passwordLayoutMarginRight = DimensionsKt.dip(passwordLayoutRightContext, 0);
        Context passwordLayoutBottomContext = passwordLayoutView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(passwordLayoutBottomContext, "context");
        passwordLayoutParams.setMargins(passwordLayoutMarginLeft, passwordLayoutMarginTop, passwordLayoutMarginRight, DimensionsKt.dip(passwordLayoutBottomContext, 0));
        passwordLayout.setLayoutParams(passwordLayoutParams);
        AnkoInternals.INSTANCE.addView(contentManager, passwordLayoutView);

        Context buttonContext = AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0);
        // The button is constructed directly with the column's context rather than through a
        // factory, then attached with the same addView helper.
        Button button = new Button(buttonContext);
        button.setText(R.string.sign_up_button_text_sign_up);
        // Turns off the all-caps transformation that button styles usually apply, so the label
        // shows as written in the string resource.
        button.setAllCaps(false);
        Context buttonPaddingContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonPaddingContext, "context");
        // This helper sets 8 dp of padding on all four sides at once.
        CustomViewPropertiesKt.setPadding(button, DimensionsKt.dip(buttonPaddingContext, 8));
        button.setGravity(Gravity.CENTER);
        CustomViewPropertiesKt.setTextSizeDimen(button, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(button, R.color.button_dark_authorization_text);
        Sdk15PropertiesKt.setBackgroundResource(button, R.drawable.button_dark_authorization);
        Context buttonHeightContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonHeightContext, "context");
        // setHeight sets both the minimum and the maximum height to this pixel value, so the
        // wrap_content params below cannot change the button's height with its text.
        button.setHeight(DimensionsKt.dimen(buttonHeightContext, R.dimen.height_authorization_buttons));
        // setElevation exists only from API 21 and takes pixels, so this is 3 px at any density,
        // and older devices draw no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setElevation(3.0f);
        }
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        Context buttonLeftContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonLeftContext, "context");
        int buttonMarginLeft = DimensionsKt.dip(buttonLeftContext, 0);
        Context buttonTopContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonTopContext, "context");
        // A 50 dp gap separates the button from the password box.
        int buttonMarginTop = DimensionsKt.dip(buttonTopContext, 50);
        Context buttonRightContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonRightContext, "context");
        int buttonMarginRight = DimensionsKt.dip(buttonRightContext, 0);
        Context buttonBottomContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonBottomContext, "context");
        buttonParams.setMargins(buttonMarginLeft, buttonMarginTop, buttonMarginRight, DimensionsKt.dip(buttonBottomContext, 0));
        button.setLayoutParams(buttonParams);
        AnkoInternals.INSTANCE.addView(contentManager, button);
        this.signUpButton = button;

        View termsContainerView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        // A second vertical container groups the notice text with a row of the two links under it.
        _LinearLayout termsContainer = (_LinearLayout) termsContainerView;
        // Centres the notice and the row of links under it.
        termsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewManager termsContainerManager = (ViewManager) termsContainer;
        View termsTitleView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(termsContainerManager), 0));
        TextView termsTitle = (TextView) termsTitleView;
        termsTitle.setGravity(Gravity.CENTER);
        CustomViewPropertiesKt.setTextSizeDimen(termsTitle, R.dimen.size_sign_up_term_and_privacy);
        CustomViewPropertiesKt.setTextColorResource(termsTitle, R.color.authorization_text_light);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), termsTitle, ui.getCtx().getString(R.string.font_semibold));
        LinearLayout.LayoutParams termsTitleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        Context termsTitleContext = termsTitleView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(termsTitleContext, "context");
        // A 12 dp top margin sets the notice just below the button.
        termsTitleParams.setMargins(0, DimensionsKt.dip(termsTitleContext, 12), 0, 0);
        termsTitle.setLayoutParams(termsTitleParams);
        termsTitle.setText(R.string.sign_up_term_and_privacy);
        AnkoInternals.INSTANCE.addView(termsContainerManager, termsTitleView);

        View linksView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(termsContainerManager), 0));
        // A LinearLayout is horizontal by default, so the terms link, the separator and the
        // privacy link line up in one row in the order they are added.
        _LinearLayout links = (_LinearLayout) linksView;
        ViewManager linksManager = (ViewManager) links;
        View termsOfServiceView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(linksManager), 0));
        TextView termsOfServiceLink = (TextView) termsOfServiceView;
        CustomViewPropertiesKt.setTextSizeDimen(termsOfServiceLink, R.dimen.size_sign_up_term_and_privacy);
        CustomViewPropertiesKt.setTextColorResource(termsOfServiceLink, R.color.sign_up_term_of_service);
        // Underlined. setPaintFlags replaces the whole flag set, so the paint
        // ends up with this flag only.
        termsOfServiceLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), termsOfServiceLink, ui.getCtx().getString(R.string.font_semibold));
        termsOfServiceLink.setText(R.string.sign_up_term_of_service);
        AnkoInternals.INSTANCE.addView(linksManager, termsOfServiceView);
        termsOfServiceView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        // Stored so a caller can open the terms when it is clicked; the separator next to it is
        // not stored.
        this.termsOfService = termsOfServiceView;
        View ampersandView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(linksManager), 0));
        TextView ampersand = (TextView) ampersandView;
        // One space is added on each side of the separator string so the two links do not touch
        // it.
        ampersand.setText(" " + ui.getCtx().getString(R.string.sign_up_amp) + " ");
        CustomViewPropertiesKt.setTextSizeDimen(ampersand, R.dimen.size_sign_up_term_and_privacy);
        CustomViewPropertiesKt.setTextColorResource(ampersand, R.color.authorization_text_light);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), ampersand, ui.getCtx().getString(R.string.font_semibold));
        AnkoInternals.INSTANCE.addView(linksManager, ampersandView);
        ampersandView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        View privacyPolicyView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(linksManager), 0));
        TextView privacyPolicyLink = (TextView) privacyPolicyView;
        CustomViewPropertiesKt.setTextSizeDimen(privacyPolicyLink, R.dimen.size_sign_up_term_and_privacy);
        CustomViewPropertiesKt.setTextColorResource(privacyPolicyLink, R.color.sign_up_term_of_service);
        // Like the terms link, this call replaces the whole flag set, leaving only underlining.
        privacyPolicyLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), privacyPolicyLink, ui.getCtx().getString(R.string.font_semibold));
        privacyPolicyLink.setText(R.string.sign_up_privacy_policy);
        AnkoInternals.INSTANCE.addView(linksManager, privacyPolicyView);
        privacyPolicyView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        this.privacyPolicy = privacyPolicyView;
        // The row wraps its content, and the container's CENTER_HORIZONTAL gravity centres the row
        // under the notice.
        links.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        AnkoInternals.INSTANCE.addView(termsContainerManager, linksView);
        AnkoInternals.INSTANCE.addView(contentManager, termsContainerView);
        // The column is added after the background and before the bottom bar, so it sits between
        // the two in drawing order.
        AnkoInternals.INSTANCE.addView(frameManager, contentView);
        // The content column is centred in the frame, both horizontally and
        // vertically.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent(), Gravity.CENTER);
        Context contentMarginContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(contentMarginContext, "context");
        // setHorizontalMargin sets equal left and right margins from margin_large_x, so the column
        // is the frame's width minus twice that value.
        CustomLayoutPropertiesKt.setHorizontalMargin(contentParams, DimensionsKt.dimen(contentMarginContext, R.dimen.margin_large_x));
        contentView.setLayoutParams(contentParams);

        View bottomBarView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        _FrameLayout bottomBar = (_FrameLayout) bottomBarView;
        // The bottom strip gets a solid background colour so the sign-in row reads against the
        // image behind it.
        CustomViewPropertiesKt.setBackgroundColorResource(bottomBarView, R.color.sign_in_background_sing_up);
        ViewManager bottomBarManager = (ViewManager) bottomBar;
        View signInRowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(bottomBarManager), 0));
        _LinearLayout signInRow = (_LinearLayout) signInRowView;
        // CENTER_HORIZONTAL centres the label and link within the row's own width.
        signInRow.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewManager signInRowManager = (ViewManager) signInRow;
        View alreadyHaveAccountView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(signInRowManager), 0));
        TextView alreadyHaveAccount = (TextView) alreadyHaveAccountView;
        CustomViewPropertiesKt.setTextSizeDimen(alreadyHaveAccount, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(alreadyHaveAccount, R.color.sign_up_already_have_account);
        // This label uses its own font string, not the regular, bold or semibold ones used above.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), alreadyHaveAccount,
                ui.getCtx().getString(R.string.font_sign_up_already_have_account));
        alreadyHaveAccount.setText(R.string.sign_up_already_have_account);
        AnkoInternals.INSTANCE.addView(signInRowManager, alreadyHaveAccountView);
        LinearLayout.LayoutParams alreadyHaveAccountParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Keeps the label level with the padded sign-in link
        // next to it.
        alreadyHaveAccountParams.gravity = Gravity.CENTER_VERTICAL;
        alreadyHaveAccountView.setLayoutParams(alreadyHaveAccountParams);
        View signInView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(signInRowManager), 0));
        TextView signIn = (TextView) signInView;
        // Keeps the link text exactly as written in the string resource.
        signIn.setAllCaps(false);
        ViewUtilsKt.setBorderlessRipple(signInView);
        CustomViewPropertiesKt.setTextSizeDimen(signIn, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(signIn, R.color.sign_up_text_sign_in);
        // Underlines the link the same way as the two legal links, replacing any other paint
        // flags.
        signIn.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), signIn, ui.getCtx().getString(R.string.font_sign_up_button_sign_in));
        Context signInLeftContext = signInView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(signInLeftContext, "context");
        int signInPaddingLeft = DimensionsKt.dip(signInLeftContext, 4);
        Context signInTopContext = signInView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(signInTopContext, "context");
        int signInPaddingTop = DimensionsKt.dip(signInTopContext, 8);
        Context signInBottomContext = signInView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(signInBottomContext, "context");
        // 4 dp on the left spaces the link from the label. There is no right padding, and 8 dp
        // above and below make the tappable area taller than the text.
        signIn.setPadding(signInPaddingLeft, signInPaddingTop, 0, DimensionsKt.dip(signInBottomContext, 8));
        signIn.setText(R.string.sign_up_button_sign_in);
        AnkoInternals.INSTANCE.addView(signInRowManager, signInView);
        LinearLayout.LayoutParams signInParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        signInParams.gravity = Gravity.CENTER_VERTICAL;
        signInView.setLayoutParams(signInParams);
        // Stored as the TextView that getSignInButton() returns to callers.
        this.signInButton = signIn;
        AnkoInternals.INSTANCE.addView(bottomBarManager, signInRowView);
        // The row is centred inside the bottom bar.
        FrameLayout.LayoutParams signInRowParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent(), Gravity.CENTER);
        Context signInRowContext = bottomBarView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(signInRowContext, "context");
        // dip(0) gives 0 px, so the row sits exactly where its CENTER gravity places it in the
        // bar.
        signInRowParams.setMargins(0, DimensionsKt.dip(signInRowContext, 0), 0, 0);
        signInRowView.setLayoutParams(signInRowParams);
        AnkoInternals.INSTANCE.addView(frameManager, bottomBarView);
        int bottomBarWidth = CustomLayoutPropertiesKt.getMatchParent();
        Context bottomBarHeightContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(bottomBarHeightContext, "context");
        // 55 dp, e.g. 165 px at density 3.0.
        int bottomBarHeight = DimensionsKt.dip(bottomBarHeightContext, 55);
        // Pins the bar to the bottom edge of the frame at a fixed
        // height. It is created after the content column, so it is drawn over the column wherever
        // they overlap.
        bottomBarView.setLayoutParams(new FrameLayout.LayoutParams(bottomBarWidth, bottomBarHeight, Gravity.BOTTOM));
        // Adding the frame to ui instead of a ViewGroup makes it ui's view, which is what
        // ui.getView() returns on the next line, so these two steps must keep this order.
        AnkoInternals.INSTANCE.addView(uiManager, frameView);
        this.rootView = ui.getView();
        View view = this.rootView;
        // Checks the stored root once more and raises UninitializedPropertyAccessException if it
        // is missing, so this method does not return null.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return view;
    }

    /**
     * Needs createView() to have run, or it throws with the name emailInput. True and false select
     * the two tints, and below API 21 the call changes nothing visible.
     */
    public final void setEmailError(boolean hasError) {
        EditText editText = this.emailInput;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailInput");
        }
        tintEditText(editText, hasError);
    }

    /**
     * Returns the inner TextInputEditText, or throws UninitializedPropertyAccessException before
     * createView().
     */
    public final EditText getEmailInput() {
        EditText editText = this.emailInput;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailInput");
        }
        return editText;
    }

    /**
     * Needs createView() to have run, or it throws with the name passwordInput. The tint goes on
     * the field, so the toggle icon in its layout keeps its own tint.
     */
    public final void setPasswordError(boolean hasError) {
        EditText editText = this.passwordInput;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
        }
        tintEditText(editText, hasError);
    }

    /**
     * Returns the inner password field, or throws before createView(). Reading its text gives the
     * raw characters, not the masked dots.
     */
    public final EditText getPasswordInput() {
        EditText editText = this.passwordInput;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
        }
        return editText;
    }

    /**
     * Returns the full-width sign-up button, or throws UninitializedPropertyAccessException before
     * createView().
     */
    public final Button getSignUpButton() {
        Button button = this.signUpButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
        }
        return button;
    }

    /**
     * Returns the underlined sign-in TextView from the bottom bar, or throws before createView().
     */
    public final TextView getSignInButton() {
        TextView textView = this.signInButton;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signInButton");
        }
        return textView;
    }

    /**
     * Returns the terms-of-service TextView as a View, or throws before createView().
     */
    public final View getTermsOfService() {
        View view = this.termsOfService;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("termsOfService");
        }
        return view;
    }

    /**
     * Returns the privacy-policy TextView as a View, or throws before createView().
     */
    public final View getPrivacyPolicy() {
        View view = this.privacyPolicy;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("privacyPolicy");
        }
        return view;
    }

    // The names the sign-up screen calls these by
    public final View getRoot() {
        // Delegates to getRootView(), so it throws the same exception, naming root, until the
        // layout is built.
        return getRootView();
    }

    public final EditText getEmailEditText() {
        // Delegates to getEmailInput() and shares its precondition.
        return getEmailInput();
    }

    public final EditText getPasswordEditText() {
        // Delegates to getPasswordInput() and shares its precondition.
        return getPasswordInput();
    }

    public final View getTermsButton() {
        // Delegates to getTermsOfService() and returns the same underlined TextView.
        return getTermsOfService();
    }

    public final View getPrivacyButton() {
        // Delegates to getPrivacyPolicy() and returns the same underlined TextView.
        return getPrivacyPolicy();
    }

    public final View setView(AnkoContext ui) {
        // Runs createView() in full, so every call builds new views and replaces all stored
        // fields; listeners set on views from an earlier call stay on those old views.
        return createView(ui);
    }
}
