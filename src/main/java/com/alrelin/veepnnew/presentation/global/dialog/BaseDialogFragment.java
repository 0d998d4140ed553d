/*
 * Supplies a DialogFragment whose dialog has no title bar, a transparent window background and a
 * content view that each subclass builds in code from the fragment's context. onCreateDialog asks
 * the subclass for that view once per dialog, and onDestroyView stops a retained instance from
 * being closed by the view teardown.
 */
package com.alrelin.veepnnew.presentation.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Dialog fragment whose content view is built in code by the subclass.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private HashMap viewCache;

    public abstract View createContentView(Context context);

    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Intrinsics.checkExpressionValueIsNotNull(dialog, "super.onCreateDialog(savedInstanceState)");
        // The no-title feature has to be requested before setContentView below, because a window
        // rejects feature requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // Without a context the dialog is still returned, just with no content view.
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "it");
            dialog.setContentView(createContentView(context));
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
        clearCache();
    }

}
