/*
 * Runs the sign-in screen. It binds the views, passes typed email and password text and button
 * taps to a SignInViewModel, and shows that view model's LiveData back on screen. Field edits go
 * into the view model, and its email and password values are written back to the fields only when
 * they differ from what is shown. Loading changes drive the spinner and reset the error
 * highlighting. Status changes either open the main activity or show a message picked from a chain
 * of error checks. onCreateView must bind the views before onActivityCreated creates the view
 * model and attaches observers, because both steps read the bound fields.
 */
package com.alrelin.veepnnew.presentation.authorization.signin;

import android.arch.lifecycle.LifecycleOwner;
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
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoContext;

public final class SignInFragment extends BaseFragment {
   /**
    * Cleared in clearViewCache after the view is destroyed; null-checked there because it may
    * never have been created.
    */
   private HashMap viewCache;
   /**
    * Holds the bound widgets; created once per fragment instance and bound again in each
    * onCreateView.
    */
   private final SignInViews views = new SignInViews();
   /**
    * Assigned in onActivityCreated; reading it through getViewModel before then throws
    * UninitializedPropertyAccessException.
    */
   private SignInViewModel viewModelSignIn;

   private final SignInViewModel getViewModel() {
      SignInViewModel viewModel = this.viewModelSignIn;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelSignIn");
      }

      return viewModel;
   }

   /**
    * Fills in a localized text only when the error arrived with an empty message, and changes the
    * passed error in place. For example, an error whose status equals the email-empty code and
    * whose message is empty leaves with the error_email_is_empty string. An unrecognized status
    * keeps an empty message.
    */
   private final ApiError applyErrorMessage(ApiError error) {
      String message;
      if (error.getMessage().length() == 0) {
         if (error.getStatus() == CredentialValidator.Companion.getEmailEmptyCode()) {
            message = this.getString(R.string.error_email_is_empty);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error_email_is_empty)");
         } else if (error.getStatus() == CredentialValidator.Companion.getPasswordEmptyCode()) {
            message = this.getString(R.string.error_password_is_empty);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error_password_is_empty)");
         } else if (error.getStatus() == CredentialValidator.Companion.getEmailFormatCode()) {
            message = this.getString(R.string.error_email_not_valid);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error_email_not_valid)");
         } else if (error.getStatus() == CredentialValidator.Companion.getPasswordLengthCode()) {
            message = this.getString(R.string.error_password_not_valid);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error_password_not_valid)");
         } else {
            message = "";
         }

         error.setMessage(message);
      }

      return error;
   }

   /**
    * Runs when loading turns true, so each new attempt starts with the spinner shown and no
    * leftover toast or red fields from the last attempt.
    */
   private final void clearErrorState() {
      this.showLoading();
      this.dismissErrorToast();
      this.views.setEmailErrorState(false);
      this.views.setPasswordErrorState(false);
   }

   // Shows one combined message when both the email and the password are empty.
   private final boolean checkEmptyCredentials(final List<ApiError> errors) {
      Object emailEmpty = null;
      Iterator iterator = errors.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (((ApiError)item).getStatus() == CredentialValidator.Companion.getEmailEmptyCode()) {
            emailEmpty = item;
            break;
         }
      }

      Object passwordEmpty = null;
      iterator = errors.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (((ApiError)item).getStatus() == CredentialValidator.Companion.getPasswordEmptyCode()) {
            passwordEmpty = item;
            break;
         }
      }

      // Only the case where both errors are present is handled here; a single empty field returns
      // false and falls through to the per-field message.
      boolean handled = false;
      if (emailEmpty != null && passwordEmpty != null) {
         this.views.setEmailErrorState(true);
         this.views.setPasswordErrorState(true);
         String message = this.getString(R.string.error_email_and_password_are_empty);
         Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error…l_and_password_are_empty)");
         this.showError(message, this.views.getRoot());
         handled = true;
      }

      return handled;
   }

   /**
    * Looks for the first error whose status is the no-internet code. The loop leaves either on
    * that first match or once the list runs out, and then reaches the single return below.
    */
   private final boolean checkNoInternet(final List<ApiError> errors) {
      Object found = null;
      Iterator iterator = errors.iterator();

      while(true) {
         if (iterator.hasNext()) {
            Object item = iterator.next();
            boolean matches;
            if (((ApiError)item).getStatus() == ErrorCode.Companion.getNoInternet()) {
               matches = true;
            } else {
               matches = false;
            }

            if (!matches) {
               continue;
            }

            found = item;
         }

         boolean handled = true;
         if (found != null) {
            String message = this.getString(R.string.no_internet_connection);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.no_internet_connection)");
            this.showError(message, this.views.getRoot());
         } else {
            handled = false;
         }

         return handled;
      }
   }

   /**
    * Precedence: no internet first, then both credentials empty, and otherwise only the first
    * error in the list is shown. An empty list shows nothing.
    */
   private final void handleValidationErrors(final List<ApiError> errors) {
      if (!errors.isEmpty()) {
         if (!this.checkNoInternet(errors) && !this.checkEmptyCredentials(errors)) {
            this.applyFieldState(this.applyErrorMessage(errors.get(0)));
         }
      }
   }

   /**
    * Called for each non-null status the view model emits; a failed status with a null error list
    * changes nothing on screen.
    */
   private final void applyStatus(SignInViewModel.SignInStatus status) {
      if (status.getSuccess()) {
         this.dismissErrorToast();
         this.navigateToMain();
      } else {
         List<ApiError> errors = status.getErrors();
         // The base class's handleCommonErrors gets the first chance; the screen-specific checks
         // run only when it returns false.
         if (errors != null && !this.handleCommonErrors(errors)) {
            this.handleValidationErrors(errors);
         }
      }

   }

   /**
    * Compares before writing, so an observed value equal to the typed text does not call setText
    * and trigger the field's text listener again.
    */
   private final void setEmail(String email) {
      if (!Intrinsics.areEqual(email, this.views.getEmailField().getText().toString())) {
         this.views.getEmailField().setText(email);
      }

   }

   /**
    * Highlights the field named by the error, or neither field if the name matches no key, then
    * shows the message. The message may be empty for an unrecognized status.
    */
   private final void applyFieldState(final ApiError error) {
      String name = error.getName();
      if (Intrinsics.areEqual(name, CredentialValidator.Companion.getEmailKey())) {
         this.views.setEmailErrorState(true);
      } else if (Intrinsics.areEqual(name, CredentialValidator.Companion.getPasswordKey())) {
         this.views.setPasswordErrorState(true);
      }

      this.showError(error.getMessage(), this.views.getRoot());
   }

   /**
    * Same guard as setEmail, for the password field.
    */
   private final void setPassword(String password) {
      if (!Intrinsics.areEqual(password, this.views.getPasswordField().getText().toString())) {
         this.views.getPasswordField().setText(password);
      }

   }

   private final void openForgotPassword() {
      this.navigateTo(R.id.action_signInFragment_to_forgotPasswordFragment);
   }

   /**
    * Finishing the host activity removes sign-in from the back stack. overridePendingTransition is
    * called after finish so the exit uses the navigation animations.
    */
   private final void navigateToMain() {
      this.navigateTo(R.id.action_signInFragment_to_mainActivity);
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         activity.finish();
      }

      activity = this.getActivity();
      if (activity != null) {
         activity.overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
      }

   }

   /**
    * Must run after the views are bound, since every listener is attached to a bound widget.
    */
   private final void setupListeners() {
      this.views.getSignUpButton().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SignInFragment.this.navigateTo(R.id.action_signInFragment_to_signUpFragment);
         }
      }));
      this.views.getSignInButton().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Only starts the request; the outcome arrives later through the loading and status
            // observers.
            SignInFragment.this.getViewModel().signIn();
         }
      }));
      // Each edit is pushed into the view model right away, so signIn works from the view model's
      // copy rather than reading the fields.
      ViewUtilsKt.addAfterTextChangedListener(this.views.getEmailField(), (Function1)(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.pushEmail((String)value);
            return Unit.INSTANCE;
         }

         public final void pushEmail(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            SignInFragment.this.getViewModel().setEmail(it);
         }
      }));
      ViewUtilsKt.addAfterTextChangedListener(this.views.getPasswordField(), (Function1)(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.pushPassword((String)value);
            return Unit.INSTANCE;
         }

         public final void pushPassword(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            SignInFragment.this.getViewModel().setPassword(it);
         }
      }));
      this.views.getForgotPasswordButton().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SignInFragment.this.openForgotPassword();
         }
      }));
   }

   /**
    * Reached from onActivityCreated, after onCreateView has bound the fields and the view model
    * has been assigned.
    */
   private final void observeViewModel() {
      EditText field = this.views.getEmailField();
      SignInViewModel viewModel = this.viewModelSignIn;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelSignIn");
      }

      // Seeds the fields with the view model's current values before observing. A view model from
      // ViewModelProviders outlives configuration changes, so text typed before a rotation comes
      // back here.
      field.setText(viewModel.getEmail().getValue());
      field = this.views.getPasswordField();
      viewModel = this.viewModelSignIn;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelSignIn");
      }

      field.setText(viewModel.getPassword().getValue());
      viewModel = this.viewModelSignIn;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelSignIn");
      }

      // Observers are tied to the view's lifecycle, so they stop when the view is destroyed and
      // are not stacked twice when the view is recreated.
      viewModel.getEmail().observe(this.getViewLifecycleOwner(), (Observer)(new Observer<String>() {
         @Override
         public final void onChanged(String email) {
            if (email != null) {
               SignInFragment.this.setEmail(email);
            }

         }
      }));
      viewModel = this.viewModelSignIn;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelSignIn");
      }

      viewModel.getPassword().observe(this.getViewLifecycleOwner(), (Observer)(new Observer<String>() {
         @Override
         public final void onChanged(String password) {
            if (password != null) {
               SignInFragment.this.setPassword(password);
            }

         }
      }));
      viewModel = this.viewModelSignIn;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelSignIn");
      }

      viewModel.getLoading().observe(this.getViewLifecycleOwner(), (Observer)(new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean loading) {
            if (loading != null) {
               // true starts a request, which also clears old errors; false hides the spinner. A
               // null value is ignored.
               if (loading) {
                  SignInFragment.this.clearErrorState();
               } else {
                  SignInFragment.this.hideLoading();
               }
            }

         }
      }));
      viewModel = this.viewModelSignIn;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelSignIn");
      }

      viewModel.getStatus().observe(this.getViewLifecycleOwner(), (Observer)(new Observer<SignInViewModel.SignInStatus>() {
         @Override
         public final void onChanged(SignInViewModel.SignInStatus status) {
            if (status != null) {
               SignInFragment.this.applyStatus(status);
            }

         }
      }));
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Scoped to this fragment, so the same view model instance is returned for as long as the
      // fragment is retained.
      ViewModel model = ViewModelProviders.of(this).get(SignInViewModel.class);
      Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…nInViewModel::class.java)");
      this.viewModelSignIn = (SignInViewModel)model;
      this.observeViewModel();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      Context context = this.getContext();
      if (context != null) {
         Intrinsics.checkExpressionValueIsNotNull(context, "it");
         // Binding is skipped when the fragment has no context; the root view is still requested
         // afterwards.
         this.views.bind(AnkoContext.Companion.create(context, this, false));
      }

      // Listeners are attached on every view creation because the widgets are bound fresh each
      // time.
      this.setupListeners();
      return this.views.getRoot();
   }

   @Override
   public void onDestroyView() {
      // Dismisses the error toast while the view still exists, before the base class tears the
      // view down.
      this.dismissErrorToast();
      super.onDestroyView();
      this.clearViewCache();
   }
}
