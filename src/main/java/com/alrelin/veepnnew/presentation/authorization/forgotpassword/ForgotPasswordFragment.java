/*
 * Drives the forgot-password screen. onCreateView builds ForgotPasswordUi and wires its listeners,
 * and onActivityCreated gets the view model and subscribes to its email, loading and status
 * LiveData. Typed email goes into the view model through a text listener and comes back through
 * the email observer, which writes it to the field only when it differs. The button asks the view
 * model to send the request. Loading changes toggle progress and the field tint, and the final
 * status either opens a confirmation dialog that returns to sign-in or shows one error chosen by a
 * fixed priority. Every path that reads the view model needs onActivityCreated to have run first.
 */
package com.alrelin.veepnnew.presentation.authorization.forgotpassword;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.core.ErrorCode;
import com.alrelin.veepnnew.model.ApiError;
import com.alrelin.veepnnew.domain.user.CredentialValidator;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;
import com.alrelin.veepnnew.presentation.global.dialog.ButtonDialog;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.anko.AnkoContext;

public final class ForgotPasswordFragment extends BaseFragment {
   
   /**
    * Owns the programmatic layout; its view fields exist only after createView runs inside
    * onCreateView.
    */
   private final ForgotPasswordUi ui = new ForgotPasswordUi();
   /**
    * Assigned in onActivityCreated. Reads go through getViewModel, which throws while it is still
    * null.
    */
   private ForgotPasswordViewModel viewModel;
   /**
    * Only cleared in clearViewCache; nothing in this class fills it.
    */
   private HashMap viewCache;

   // Fills in a local message for an error that came without one
   private final ApiError withErrorMessage(ApiError error) {
      String message = error.getMessage();
      int status;
      // Only an empty message is replaced; a message that came with the error is kept. For
      // example, a status equal to the email-format code with message "" leaves with the
      // email-not-valid text, while any other code gets the empty string again. The error is
      // changed in place and the same object is returned.
      if ((message.length() == 0 ? 1 : 0) != 0) {
         status = error.getStatus();
         String localMessage;
         if (status == CredentialValidator.Companion.getEmailEmptyCode()) {
            localMessage = this.getString(R.string.error_email_is_empty_forgot_password);
            Intrinsics.checkExpressionValueIsNotNull(localMessage, "getString(R.string.error\u2026is_empty_forgot_password)");
         } else if (status == CredentialValidator.Companion.getEmailFormatCode()) {
            localMessage = this.getString(R.string.error_email_not_valid);
            Intrinsics.checkExpressionValueIsNotNull(localMessage, "getString(R.string.error_email_not_valid)");
         } else {
            localMessage = "";
         }

         error.setMessage(localMessage);
      }

      return error;
   }

   /**
    * These static bridges let the anonymous listeners and observers reach the fragment's private
    * methods; each only forwards.
    */
   public static final void onBackClicked(ForgotPasswordFragment fragment) {
      fragment.openSignIn();
   }

   public static final void onLoadingStarted(ForgotPasswordFragment fragment) {
      fragment.resetFieldState();
   }

   public static final void onLoadingEnded(ForgotPasswordFragment fragment) {
      fragment.hideLoading();
   }

   public static final void onStatusChanged(ForgotPasswordFragment fragment, ForgotPasswordViewModel.ForgotPasswordStatus status) {
      fragment.handleStatus(status);
   }

   public static final void onEmailChanged(ForgotPasswordFragment fragment, String email) {
      fragment.setEmailText(email);
   }

   /**
    * Throws instead of returning null when called before onActivityCreated has assigned the view
    * model.
    */
   public static final ForgotPasswordViewModel getViewModel(ForgotPasswordFragment fragment) {
      ForgotPasswordViewModel viewModel = fragment.viewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelForgotPassword");
      }

      return viewModel;
   }

   private final void setEmailText(String email) {
      // Comparing first keeps a value that came from the field itself from being written back into
      // it, which would fire the after-text-changed listener again.
      if(!Intrinsics.areEqual(email, this.ui.getEmailInput().getText().toString())) {
         this.ui.getEmailInput().setText(email);
      }

   }

   private final void handleStatus(ForgotPasswordViewModel.ForgotPasswordStatus status) {
      // Success clears any error toast and opens the confirmation dialog. On failure a null error
      // list does nothing, errors that handleCommonErrors reports as handled stop here, and the
      // rest go to showErrors.
      if(status.getSuccess()) {
         this.dismissErrorToast();
         this.showDismissDialog();
      } else {
         List<ApiError> errorList = status.getErrors();
         if(errorList != null && !this.handleCommonErrors(errorList)) {
            this.showErrors(errorList);
         }
      }

   }

   private final void showFieldError(ApiError error) {
      // The field turns red only when the error names the email key; the snackbar with the error's
      // message is shown either way.
      if(Intrinsics.areEqual(error.getName(), CredentialValidator.Companion.getEmailKey())) {
         this.ui.setEmailError(true);
      }

      this.showErrorSnackbar(error.getMessage(), this.ui.getRoot());
   }

   private final void showErrors(List<ApiError> errors) {
      // Shows at most one message, chosen by priority. A no-connection error anywhere in the list
      // wins, then an empty-email error anywhere, and otherwise only the first error is shown. For
      // [format error, no-connection error] the user sees just the no-internet snackbar.
      if(errors.isEmpty()) {
         return;
      }

      if(this.handleNoConnection(errors)) {
         return;
      }

      if(this.handleEmptyEmail(errors)) {
         return;
      }

      this.showFieldError(this.withErrorMessage(errors.get(0)));
   }

   private final boolean handleNoConnection(List<ApiError> errors) {
      // Linear search for the first error whose status equals the no-connection code. The result
      // tells the caller whether a snackbar was shown.
      Iterator iterator = errors.iterator();

      Object found;
      while(true) {
         if(iterator.hasNext()) {
            found = iterator.next();
            if((((ApiError)found).getStatus() == ErrorCode.Companion.getNoConnectionCode() ? 1 : 0) == 0) {
               continue;
            }

            break;
         }

         // Reached only when the list is exhausted without a match.
         found = null;
         break;
      }

      boolean handled;
      if(found != null) {
         String message = this.getString(R.string.no_internet_connection);
         Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.no_internet_connection)");
         this.showErrorSnackbar(message, this.ui.getRoot());
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Same search as handleNoConnection, but for the empty-email code; a match also turns the email
    * field red before the snackbar.
    */
   private final boolean handleEmptyEmail(List<ApiError> errors) {
      Iterator iterator = errors.iterator();

      Object found;
      while(true) {
         if(iterator.hasNext()) {
            found = iterator.next();
            if((((ApiError)found).getStatus() == CredentialValidator.Companion.getEmailEmptyCode() ? 1 : 0) == 0) {
               continue;
            }

            break;
         }

         found = null;
         break;
      }

      boolean handled;
      if(found != null) {
         this.ui.setEmailError(true);
         String message = this.getString(R.string.error_email_is_empty_forgot_password);
         Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error\u2026is_empty_forgot_password)");
         this.showErrorSnackbar(message, this.ui.getRoot());
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Needs ui.createView to have run, because each ui getter throws otherwise. The toolbar's start
    * button goes back to sign-in, the main button starts the request, and each text change is
    * pushed into the view model.
    */
   private final void setupListeners() {
      this.ui.getToolbarComponent().getStartButton().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ForgotPasswordFragment.onBackClicked(ForgotPasswordFragment.this);
         }
      }));
      this.ui.getForgotPasswordButton().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The view model is looked up at click time rather than at setup, because onCreateView
            // runs before onActivityCreated assigns it.
            ForgotPasswordFragment.getViewModel(ForgotPasswordFragment.this).forgotPassword();
         }
      }));
      ViewUtilsKt.addAfterTextChangedListener(ui.getEmailInput(), (Function1)(new EmailTextListener()));
   }

   private final void observeViewModel() {
      // Seeds the field from the current LiveData value before subscribing. This setText also
      // fires the text listener, which reads the view model, so it must run after the assignment
      // in onActivityCreated.
      this.ui.getEmailInput().setText(ForgotPasswordFragment.getViewModel(this).getEmail().getValue());
      ForgotPasswordViewModel viewModel = this.viewModel;
      if(viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelForgotPassword");
      }

      // All three observers are tied to the fragment's lifecycle and ignore null emissions.
      viewModel.getEmail().observe(this, (Observer)(new Observer() {
         public final void emailChanged(String email) {
            if(email != null) {
               ForgotPasswordFragment.onEmailChanged(ForgotPasswordFragment.this, email);
            }

         }

         @Override
         public void onChanged(Object value) {
            this.emailChanged((String)value);
         }
      }));
      viewModel = this.viewModel;
      if(viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelForgotPassword");
      }

      // True clears the field state and shows progress; false only hides progress.
      viewModel.getLoading().observe(this, (Observer)(new Observer() {
         public final void loadingChanged(Boolean loading) {
            if(loading != null) {
               if(loading.booleanValue()) {
                  ForgotPasswordFragment.onLoadingStarted(ForgotPasswordFragment.this);
               } else {
                  ForgotPasswordFragment.onLoadingEnded(ForgotPasswordFragment.this);
               }
            }

         }

         @Override
         public void onChanged(Object value) {
            this.loadingChanged((Boolean)value);
         }
      }));
      viewModel = this.viewModel;
      if(viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelForgotPassword");
      }

      viewModel.getStatus().observe(this, (Observer)(new Observer() {
         public final void statusChanged(ForgotPasswordViewModel.ForgotPasswordStatus status) {
            if(status != null) {
               ForgotPasswordFragment.onStatusChanged(ForgotPasswordFragment.this, status);
            }

         }

         @Override
         public void onChanged(Object value) {
            this.statusChanged((ForgotPasswordViewModel.ForgotPasswordStatus)value);
         }
      }));
   }

   private final void openSignIn() {
      this.navigateTo(R.id.action_forgotPasswordFragment_to_signInFragment);
   }

   private final void showDismissDialog() {
      // The dialog's button first dismisses the dialog, then navigates back to sign-in.
      this.showForgotPasswordDialog((ButtonDialog.ButtonListener)(new ButtonDialog.ButtonListener() {
         @Override
         public void onButtonClick(DialogFragment dialog) {
            Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            dialog.dismiss();
            ForgotPasswordFragment.onBackClicked(ForgotPasswordFragment.this);
         }
      }));
   }

   private final void resetFieldState() {
      // Runs when loading starts, so the previous attempt's toast and red tint are gone before the
      // new result arrives.
      this.showLoading();
      this.dismissErrorToast();
      this.ui.setEmailError(false);
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Scoped to this fragment, so the same view model instance is returned across configuration
      // changes while the fragment lives.
      ViewModel model = ViewModelProviders.of(this).get(ForgotPasswordViewModel.class);
      Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026ordViewModel::class.java)");
      this.viewModel = (ForgotPasswordViewModel)model;
      // Must follow the assignment above, because observeViewModel reads the view model.
      this.observeViewModel();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      Context context = this.getContext();
      // The fragment needs an attached context here. Without one the ui is not built, and the
      // getters used by setupListeners and getRoot then throw.
      if(context != null) {
         Intrinsics.checkExpressionValueIsNotNull(context, "it");
         this.ui.createView(AnkoContext.Companion.create(context, context, false));
      }

      this.setupListeners();
      return this.ui.getRoot();
   }

   @Override
   public void onDestroyView() {
      // The error toast is dismissed before the base teardown; the cache is cleared after it.
      this.dismissErrorToast();
      super.onDestroyView();
      this.clearViewCache();
   }

   public ForgotPasswordFragment() {
   }

   /**
    * Adapts the text-change callback to Kotlin's one-argument function type; super(1) sets the
    * lambda's arity.
    */
   private final class EmailTextListener extends Lambda implements Function1 {

      @Override
      public Object invoke(Object value) {
         this.invoke((String)value);
         return Unit.INSTANCE;
      }

      public final void invoke(String it) {
         // Rejects a null string before storing the text in the view model.
         Intrinsics.checkParameterIsNotNull(it, "it");
         ForgotPasswordFragment.getViewModel(ForgotPasswordFragment.this).setEmail(it);
      }

      EmailTextListener() {
         super(1);
      }
   }
}
