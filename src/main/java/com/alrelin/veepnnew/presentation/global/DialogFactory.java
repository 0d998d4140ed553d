/*
 * Builds the app's dialogs from string resources. Each factory method resolves its title, message
 * and button labels through the given Context, passes them to a MessageDialogFragment.Builder or a
 * LoadingDialog.Builder, and returns the built dialog without showing it. Callers supply the click
 * listeners, which the builder attaches to the positive or negative button. The class keeps no
 * fields, so one instance can serve any screen. Parameters and resolved strings are checked for
 * null first, and a null throws before any dialog is built.
 */
package com.alrelin.veepnnew.presentation.global;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.dialog.ButtonDialog;
import com.alrelin.veepnnew.presentation.global.dialog.LoadingDialog;
import com.alrelin.veepnnew.presentation.global.dialog.MessageDialogFragment;
import com.alrelin.veepnnew.presentation.global.dialog.RateUsDialog;

public final class DialogFactory {
    /**
     * Has no dialog of its own. A generic loading request gets the same optimal-server search
     * dialog, so any change to createFindingServerDialog changes both.
     */
    public final LoadingDialog createLoadingDialog(Context context) {
        return createFindingServerDialog(context);
    }

    /**
     * A progress-style dialog whose only text is the title. It passes true to setCancelable,
     * unlike the notice dialogs further down, which pass false.
     */
    public final LoadingDialog createFindingServerDialog(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        LoadingDialog.Builder builder = new LoadingDialog.Builder();
        String message = context.getString(R.string.dialog_finding_optimal_server);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri…g_finding_optimal_server)");
        return builder.setTitle(message).setCancelable(true).build();
    }

    /**
     * A one-button dialog. Its listener is handed to the positive button, and it passes true to
     * setCancelable.
     */
    public final MessageDialogFragment createPlayStoreDialog(Context context, ButtonDialog.ButtonListener onOkClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOkClickListener, "onOkClickListener");
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
        String title = context.getString(R.string.dialog_play_store_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri….dialog_play_store_title)");
        MessageDialogFragment.Builder withTitle = builder.setTitle(title);
        // The message resource is a format string. The app name, looked up by the inner getString,
        // fills its single argument, so every translation of dialog_play_store_message must keep
        // exactly one placeholder for it.
        String message = context.getString(R.string.dialog_play_store_message, context.getString(R.string.app_name));
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri…tring(R.string.app_name))");
        MessageDialogFragment.Builder withMessage = withTitle.setMessage(message);
        String okMessage = context.getString(R.string.dialog_play_store_button);
        Intrinsics.checkExpressionValueIsNotNull(okMessage, "context.getString(R.stri…dialog_play_store_button)");
        return withMessage.setPositiveButton(okMessage, onOkClickListener).setCancelable(true).build();
    }

    /**
     * A two-button dialog. onOkClickListener goes to the positive button and onCancelClickListener
     * to the negative one, so swapping the arguments swaps the actions. Both listeners are
     * required, and a null for either throws before any string is read.
     */
    public final MessageDialogFragment createFeedbackDialog(Context context, ButtonDialog.ButtonListener onOkClickListener, ButtonDialog.ButtonListener onCancelClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOkClickListener, "onOkClickListener");
        Intrinsics.checkParameterIsNotNull(onCancelClickListener, "onCancelClickListener");
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
        String title = context.getString(R.string.feedback_dialog_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.feedback_dialog_title)");
        MessageDialogFragment.Builder withTitle = builder.setTitle(title);
        String message = context.getString(R.string.feedback_dialog_message);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri….feedback_dialog_message)");
        MessageDialogFragment.Builder withMessage = withTitle.setMessage(message);
        String negativeText = context.getString(R.string.feedback_dialog_negative_button);
        Intrinsics.checkExpressionValueIsNotNull(negativeText, "context.getString(R.stri…k_dialog_negative_button)");
        // The negative button is configured before the positive one. Each setter returns the
        // builder, so the calls chain into the final build.
        MessageDialogFragment.Builder withNegativeButton = withMessage.setNegativeButton(negativeText, onCancelClickListener);
        String positiveText = context.getString(R.string.feedback_dialog_positive_button);
        Intrinsics.checkExpressionValueIsNotNull(positiveText, "context.getString(R.stri…k_dialog_positive_button)");
        return withNegativeButton.setPositiveButton(positiveText, onOkClickListener).setCancelable(true).build();
    }

    /**
     * Unlike the other methods, this one takes no Context and passes no strings. It creates a bare
     * RateUsDialog and sets only the listener that receives the user's choice.
     */
    public final RateUsDialog createActionChoiceDialog(RateUsDialog.Listener onActionChoseListener) {
        Intrinsics.checkParameterIsNotNull(onActionChoseListener, "onActionChoseListener");
        RateUsDialog rateUsDialog = new RateUsDialog();
        rateUsDialog.setListener(onActionChoseListener);
        return rateUsDialog;
    }

    /**
     * Has the same single-button shape as the play store dialog, but passes false to
     * setCancelable. The out-of-slots, forgot-password, no-internet and offline dialogs do the
     * same, so in each of these the listener is the only action the caller hands in.
     */
    public final MessageDialogFragment createRenewAccessDialog(Context context, ButtonDialog.ButtonListener onOkClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOkClickListener, "onOkClickListener");
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
        String title = context.getString(R.string.dialog_renew_access_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri…ialog_renew_access_title)");
        MessageDialogFragment.Builder withTitle = builder.setTitle(title);
        String message = context.getString(R.string.dialog_renew_access_message);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri…log_renew_access_message)");
        MessageDialogFragment.Builder withMessage = withTitle.setMessage(message);
        String okMessage = context.getString(R.string.dialog_renew_access_button);
        Intrinsics.checkExpressionValueIsNotNull(okMessage, "context.getString(R.stri…alog_renew_access_button)");
        return withMessage.setPositiveButton(okMessage, onOkClickListener).setCancelable(false).build();
    }

    /**
     * Builds the out-of-slots notice exactly like createRenewAccessDialog; only the three string
     * resources differ.
     */
    public final MessageDialogFragment createOutOfSlotsDialog(Context context, ButtonDialog.ButtonListener onOkClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOkClickListener, "onOkClickListener");
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
        String title = context.getString(R.string.dialog_out_slot_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.dialog_out_slot_title)");
        MessageDialogFragment.Builder withTitle = builder.setTitle(title);
        String message = context.getString(R.string.dialog_out_slot_message);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri….dialog_out_slot_message)");
        MessageDialogFragment.Builder withMessage = withTitle.setMessage(message);
        String okMessage = context.getString(R.string.dialog_out_slot_button);
        Intrinsics.checkExpressionValueIsNotNull(okMessage, "context.getString(R.string.dialog_out_slot_button)");
        return withMessage.setPositiveButton(okMessage, onOkClickListener).setCancelable(false).build();
    }

    /**
     * Builds the forgot-password notice: one positive button, not cancelable, and the texts come
     * from the dialog_forgot_password resources.
     */
    public final MessageDialogFragment createForgotPasswordDialog(Context context, ButtonDialog.ButtonListener onOkClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOkClickListener, "onOkClickListener");
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
        String title = context.getString(R.string.dialog_forgot_password_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri…og_forgot_password_title)");
        MessageDialogFragment.Builder withTitle = builder.setTitle(title);
        String message = context.getString(R.string.dialog_forgot_password_message);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri…_forgot_password_message)");
        MessageDialogFragment.Builder withMessage = withTitle.setMessage(message);
        String okMessage = context.getString(R.string.dialog_forgot_password_button);
        Intrinsics.checkExpressionValueIsNotNull(okMessage, "context.getString(R.stri…g_forgot_password_button)");
        return withMessage.setPositiveButton(okMessage, onOkClickListener).setCancelable(false).build();
    }

    /**
     * Builds the no-internet notice. It is not cancelable, and its single listener receives the
     * positive-button click.
     */
    public final MessageDialogFragment createNoInternetDialog(Context context, ButtonDialog.ButtonListener onOkClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOkClickListener, "onOkClickListener");
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
        String title = context.getString(R.string.dialog_no_internet_connection_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri…nternet_connection_title)");
        MessageDialogFragment.Builder withTitle = builder.setTitle(title);
        String message = context.getString(R.string.dialog_no_internet_connection_message);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri…ernet_connection_message)");
        MessageDialogFragment.Builder withMessage = withTitle.setMessage(message);
        String okMessage = context.getString(R.string.dialog_no_internet_connection_button);
        Intrinsics.checkExpressionValueIsNotNull(okMessage, "context.getString(R.stri…ternet_connection_button)");
        return withMessage.setPositiveButton(okMessage, onOkClickListener).setCancelable(false).build();
    }

    /**
     * The only MessageDialogFragment here built without a title. setTitle is never called, so only
     * the message and one button label are configured.
     */
    public final MessageDialogFragment createOfflineDialog(Context context, ButtonDialog.ButtonListener onOkClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOkClickListener, "onOkClickListener");
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
        String message = context.getString(R.string.dialog_offline_message);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.dialog_offline_message)");
        MessageDialogFragment.Builder withMessage = builder.setMessage(message);
        String okMessage = context.getString(R.string.dialog_offline_button);
        Intrinsics.checkExpressionValueIsNotNull(okMessage, "context.getString(R.string.dialog_offline_button)");
        return withMessage.setPositiveButton(okMessage, onOkClickListener).setCancelable(false).build();
    }
}
