/*
 * Drives the sign-up screen: it builds the widgets, copies typed email and password into a view
 * model, and reacts to that view model's email, password, loading and status streams. A sign-up
 * click asks the view model to sign up, and the result comes back as a status. Success opens the
 * main activity and finishes the current one. Failure passes the error list to the base fragment's
 * handler first, then to the local validation display. onCreateView must run before
 * onActivityCreated, which fetches the view model and starts observing; any listener that reaches
 * the view model before then throws.
 */
package com.alrelin.veepnnew.presentation.authorization.signup;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.core.ErrorCode;
import com.alrelin.veepnnew.model.ApiError;
import com.alrelin.veepnnew.domain.user.CredentialValidator;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;
import com.alrelin.veepnnew.presentation.global.dialog.ButtonDialog;
import com.alrelin.veepnnew.presentation.web_view.WebViewActivity;
import com.alrelin.veepnnew.util.NetworkStatus;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoContext;

public final class SignUpFragment extends BaseFragment {

    /**
     * Holds the widget references and the root view; it is filled in onCreateView and read by
     * every listener and observer.
     */
    private final SignUpScreen views = new SignUpScreen();
    private HashMap viewCache;


    /**
     * Set only in onActivityCreated; getViewModel throws an uninitialized-property exception while
     * it is still null.
     */
    private SignUpViewModel viewModel;

    @Override
    public void onDestroyView() {
        // The error toast is dismissed while the view still exists, before the base class tears it
        // down.
        this.dismissErrorToast();
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model and its email and password values
        // outlive a configuration change that recreates the view.
        ViewModel model = ViewModelProviders.of(this).get(SignUpViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…nUpViewModel::class.java)");
        this.viewModel = (SignUpViewModel) model;
        // Views already exist here because onCreateView runs before onActivityCreated, so
        // observeViewModel can read the edit texts.
        this.observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Context context = this.getContext();
        // A fragment with no context cannot build its screen, so this path throws a
        // NullPointerException instead of returning a view.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "this.context!!");
        this.views.setView(
                AnkoContext.Companion.createReusable$default(
                        AnkoContext.Companion, context, this, false, 4, (Object) null));
        // Listeners are attached before the root is returned, so the screen never responds to
        // input without them.
        this.setUpListeners();
        return this.views.getRoot();
    }

    private final void setUpListeners() {
        this.views.getSignUpButton().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Only triggers the request; the outcome arrives later through the status
                // observer, not as a return value.
                SignUpFragment.getViewModel(SignUpFragment.this).signUp();
            }
        }));
        this.views.getSignInButton().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SignUpFragment.navigateTo(SignUpFragment.this, R.id.action_signUpFragment_to_signInFragment);
            }
        }));
        // Each keystroke pushes the current text into the view model, so the view model always
        // holds what the fields show.
        ViewUtilsKt.addAfterTextChangedListener(this.views.getEmailEditText(), (Function1) (new EmailChangeListener()));
        ViewUtilsKt.addAfterTextChangedListener(this.views.getPasswordEditText(), (Function1) (new PasswordChangeListener()));
        this.views.getTermsButton().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The network is checked before the page opens; with no connection a dialog
                // appears instead, with a null button listener.
                if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
                    SignUpFragment.showErrorDialog(SignUpFragment.this, (ButtonDialog.ButtonListener) null);
                } else {
                    SignUpFragment.showTermsOfService(SignUpFragment.this);
                }

            }
        }));
        this.views.getPrivacyButton().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
                    SignUpFragment.showErrorDialog(SignUpFragment.this, (ButtonDialog.ButtonListener) null);
                } else {
                    SignUpFragment.showPrivacyPolicy(SignUpFragment.this);
                }

            }
        }));
    }

    private final void observeViewModel() {
        // The fields are seeded with the view model's current values before any observer is
        // attached, so a rebuilt view shows what was typed earlier.
        EditText editText = this.views.getEmailEditText();
        SignUpViewModel source = this.viewModel;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelSignUp");
        }

        editText.setText(source.getEmail().getValue());
        editText = this.views.getPasswordEditText();
        source = this.viewModel;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelSignUp");
        }

        editText.setText(source.getPassword().getValue());
        SignUpViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelSignUp");
        }

        LiveData<String> emailData = model.getEmail();
        // The view's lifecycle, so a view rebuilt from the back stack does not add a second set.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // A null email is ignored, so a cleared LiveData value does not wipe the field.
        emailData.observe(owner, (Observer) (new Observer<String>() {
            @Override
            public final void onChanged(String email) {
                if (email != null) {
                    SignUpFragment.setEmailText(SignUpFragment.this, email);
                }

            }
        }));
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelSignUp");
        }

        model.getPassword().observe(owner, (Observer) (new Observer<String>() {
            @Override
            public final void onChanged(String password) {
                if (password != null) {
                    SignUpFragment.setPasswordText(SignUpFragment.this, password);
                }

            }
        }));
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelSignUp");
        }

        model.getLoading().observe(owner, (Observer) (new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean loading) {
                // A true value clears the earlier field errors and the error toast through
                // clearErrors, which also calls showLoading; false only hides loading; null does
                // nothing.
                if (loading != null) {
                    if (loading) {
                        SignUpFragment.clearErrors(SignUpFragment.this);
                    } else {
                        SignUpFragment.hideLoading(SignUpFragment.this);
                    }
                }

            }
        }));
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelSignUp");
        }

        model.getStatus().observe(owner, (Observer) (new Observer<SignUpViewModel.SignUpStatus>() {
            @Override
            public final void onChanged(SignUpViewModel.SignUpStatus status) {
                if (status != null) {
                    SignUpFragment.handleStatus(SignUpFragment.this, status);
                }

            }
        }));
    }

    private final void handleStatus(SignUpViewModel.SignUpStatus status) {
        // On success the error toast is dismissed first, so it does not stay over the next screen.
        if (status.getSuccess()) {
            this.dismissErrorToast();
            this.openMainActivity();
        } else {
            List<ApiError> errors = status.getErrors();
            if (errors != null) {
                // The base fragment's handleErrors gets the first chance; local validation
                // messages appear only when it returns false. A null error list produces no
                // feedback at all.
                if (!this.handleErrors(errors)) {
                    this.showValidationErrors(errors);
                }

            }
        }
    }

    private final void openMainActivity() {
        // The current activity is finished after navigating, so Back from the main screen does not
        // return to sign-up.
        this.navigateTo(R.id.action_signUpFragment_to_mainActivity);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

        activity = this.getActivity();
        if (activity != null) {
            // Called right after finish, so these animations replace the default transition for
            // this exit.
            activity.overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
        }

    }

    private final void showTermsOfService() {
        Context context = this.getContext();
        // With no context, for example once the fragment is detached, the click does nothing.
        if (context != null) {
            String title = this.getString(R.string.web_view_title_terms_of_service);
            Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.web_v…w_title_terms_of_service)");
            String link = this.getString(R.string.terms_of_service_link);
            Intrinsics.checkExpressionValueIsNotNull(link, "getString(R.string.terms_of_service_link)");
            WebViewActivity.Companion.start$default(WebViewActivity.Companion, context, title, link, false, 8, (Object) null);
        }

    }

    private final void showPrivacyPolicy() {
        Context context = this.getContext();
        if (context != null) {
            String title = this.getString(R.string.web_view_title_privacy_policy);
            Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.web_view_title_privacy_policy)");
            String link = this.getString(R.string.privacy_policy_link);
            Intrinsics.checkExpressionValueIsNotNull(link, "getString(R.string.privacy_policy_link)");
            WebViewActivity.Companion.start$default(WebViewActivity.Companion, context, title, link, false, 8, (Object) null);
        }

    }

    /**
     * Linear scan for the first error whose status equals the no-internet code; an empty list or
     * no match leaves found null and returns false. Returns true only when the snackbar was shown.
     */
    private final boolean showNoInternetError(List<ApiError> errors) {
        boolean shown = false;
        Iterator<ApiError> iterator = errors.iterator();

        ApiError found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
        } while (found.getStatus() != ErrorCode.Companion.getNoInternetCode());

        if (found != null) {
            String message = this.getString(R.string.no_internet_connection);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.no_internet_connection)");
            this.showErrorSnackbar(message, this.views.getRoot());
            shown = true;
        }

        return shown;
    }

    // Shows one combined message when both the email and the password are empty.
    private final boolean showEmptyFieldErrors(List<ApiError> errors) {
        boolean shown = false;
        // Two separate scans are needed because the combined message requires both codes to appear
        // somewhere in the list, in any order.
        Iterator<ApiError> iterator = errors.iterator();

        ApiError found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
        } while (found.getStatus() != CredentialValidator.Companion.getEmailEmptyCode());

        boolean emailEmpty = found != null;
        iterator = errors.iterator();

        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
        } while (found.getStatus() != CredentialValidator.Companion.getPasswordEmptyCode());

        boolean passwordEmpty = found != null;
        // Both fields are flagged but only one snackbar is shown. If only one of the codes is
        // present this returns false, and the first error is then shown through handleFieldError.
        if (emailEmpty && passwordEmpty) {
            this.views.setEmailError(true);
            this.views.setPasswordError(true);
            String message = this.getString(R.string.error_email_and_password_are_empty);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error…l_and_password_are_empty)");
            this.showErrorSnackbar(message, this.views.getRoot());
            shown = true;
        }

        return shown;
    }

    /**
     * Priority order: nothing for an empty list, then the no-internet error, then the combined
     * empty-fields error, otherwise only the first error. Example: [emailFormat, passwordLength]
     * flags only the email field and shows only its message.
     */
    private final void showValidationErrors(List<ApiError> errors) {
        if (errors.isEmpty()) {
            return;
        }

        if (this.showNoInternetError(errors)) {
            return;
        }

        if (this.showEmptyFieldErrors(errors)) {
            return;
        }

        this.handleFieldError(this.withErrorMessage(errors.get(0)));
    }

    private final void handleFieldError(ApiError error) {
        String name = error.getName();
        // The error name decides which field gets flagged; an error with any other name flags no
        // field, but its snackbar is still shown.
        if (Intrinsics.areEqual(name, CredentialValidator.Companion.getEmailKey())) {
            this.views.setEmailError(true);
        } else if (Intrinsics.areEqual(name, CredentialValidator.Companion.getPasswordKey())) {
            this.views.setPasswordError(true);
        }

        this.showErrorSnackbar(error.getMessage(), this.views.getRoot());
    }

    // Fills in a local message for validation errors that arrive without one.
    private final ApiError withErrorMessage(ApiError error) {
        // Only an empty message is replaced; a message that came with the error is kept as it is.
        if ((error.getMessage().length() == 0 ? 1 : 0) != 0) {
            String message = "";
            // Only the four credential codes are mapped; any other status leaves the message
            // empty.
            int code = error.getStatus();
            if (code == CredentialValidator.Companion.getEmailEmptyCode()) {
                message = this.getString(R.string.error_email_is_empty);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error_email_is_empty)");
            } else if (code == CredentialValidator.Companion.getEmailFormatCode()) {
                message = this.getString(R.string.error_email_not_valid);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error_email_not_valid)");
            } else if (code == CredentialValidator.Companion.getPasswordEmptyCode()) {
                message = this.getString(R.string.error_password_is_empty);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error_password_is_empty)");
            } else if (code == CredentialValidator.Companion.getPasswordLengthCode()) {
                message = this.getString(R.string.error_password_not_valid);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error_password_not_valid)");
            }

            // The passed error is changed in place, and the same instance is returned for
            // chaining.
            error.setMessage(message);
        }

        return error;
    }

    private final void clearErrors() {
        this.showLoading();
        this.dismissErrorToast();
        // Both error flags are reset at the start of every load, so stale highlights from the last
        // attempt do not carry over.
        this.views.setEmailError(false);
        this.views.setPasswordError(false);
    }

    private final void setEmailText(String email) {
        // The text is written only when it differs. Without this check, each keystroke echoed back
        // by the email observer would call setText again and move the cursor to the start of the
        // field.
        if (!Intrinsics.areEqual(email, this.views.getEmailEditText().getText().toString())) {
            this.views.getEmailEditText().setText(email);
        }

    }

    private final void setPasswordText(String password) {
        // Same equality guard as setEmailText, for the password field.
        if (!Intrinsics.areEqual(password, this.views.getPasswordEditText().getText().toString())) {
            this.views.getPasswordEditText().setText(password);
        }

    }

    /**
     * Function1 callback for the password field's after-text-changed listener; invoke casts its
     * argument to String and forwards it.
     */
    private final class PasswordChangeListener extends Lambda implements Function1 {
        PasswordChangeListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // Returns Unit because the listener expects a function result, not a value it uses.
            this.onTextChanged((String) value);
            return Unit.INSTANCE;
        }

        public final void onTextChanged(String it) {
            // Throws if the listener ever delivers null text, so the view model never receives a
            // null password.
            Intrinsics.checkParameterIsNotNull(it, "it");
            SignUpFragment.getViewModel(SignUpFragment.this).setPassword(it);
        }
    }

    private final class EmailChangeListener extends Lambda implements Function1 {
        EmailChangeListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.onTextChanged((String) value);
            return Unit.INSTANCE;
        }

        public final void onTextChanged(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            SignUpFragment.getViewModel(SignUpFragment.this).setEmail(it);
        }
    }

    /**
     * Static bridge used by the click handlers and text listeners above; like the bridges below,
     * it only forwards to the fragment. It throws when called before onActivityCreated has
     * assigned the view model.
     */
    public static final SignUpViewModel getViewModel(SignUpFragment fragment) {
        SignUpViewModel model = fragment.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelSignUp");
        }

        return model;
    }

    /**
     * Forwards to the base fragment's navigateTo with a navigation action id; the sign-in button
     * uses it.
     */
    public static final void navigateTo(SignUpFragment fragment, int actionId) {
        fragment.navigateTo(actionId);
    }

    public static final void setEmailText(SignUpFragment fragment, String email) {
        fragment.setEmailText(email);
    }

    public static final void setPasswordText(SignUpFragment fragment, String password) {
        fragment.setPasswordText(password);
    }

    /**
     * Reached from the loading observer when loading becomes true.
     */
    public static final void clearErrors(SignUpFragment fragment) {
        fragment.clearErrors();
    }

    public static final void hideLoading(SignUpFragment fragment) {
        fragment.hideLoading();
    }

    public static final void showTermsOfService(SignUpFragment fragment) {
        fragment.showTermsOfService();
    }

    public static final void showPrivacyPolicy(SignUpFragment fragment) {
        fragment.showPrivacyPolicy();
    }

    /**
     * Entry point for every status emitted by the view model; null statuses are filtered out
     * before this call.
     */
    public static final void handleStatus(SignUpFragment fragment, SignUpViewModel.SignUpStatus status) {
        fragment.handleStatus(status);
    }

    /**
     * The terms and privacy handlers reach the base fragment's showNoIntentConnectionDialog
     * through this bridge, passing a null listener.
     */
    public static final void showErrorDialog(SignUpFragment fragment, ButtonDialog.ButtonListener listener) {
        fragment.showNoIntentConnectionDialog(listener);
    }
}
