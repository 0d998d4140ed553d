/*
 * Full-screen loading overlay that cannot be cancelled. onCreateDialog builds a dialog that
 * ignores Back, with a backdrop filling the window, a centered indeterminate progress bar and a
 * transparent window background. dismissIfShown lets callers hide it without checking its state
 * first. The view cache is cleared when the view is destroyed.
 */
package com.alrelin.veepnnew.presentation.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.R;

import java.util.HashMap;

public final class LoadingDialogFragment extends DialogFragment {
  private HashMap viewCache;

  public final void dismissIfShown() {
    // A dialog never shown, or already removed, has no fragment manager and nothing to dismiss.
    if(!isHidden() && getFragmentManager() != null) {
      dismiss();
    }
  }

  public void clearCache() {
    HashMap cache = viewCache;
    if(cache != null) cache.clear();
  }


  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = getActivity();
    // The empty onBackPressed keeps Back from closing the dialog, and setCancelable(false) below
    // also blocks outside touches.
    Dialog dialog = new Dialog(context, R.style.FullscreenTheme) {
      @Override
      public void onBackPressed() {
      }

    };
    // Without an activity, the dialog is returned with no content view.
    if (getActivity() != null) {
      FrameLayout backdrop = new FrameLayout(getActivity());
      backdrop.setBackgroundColor(Color.parseColor("#80000000"));
      backdrop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      ProgressBar progressBar = new ProgressBar(getContext());
      progressBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
      progressBar.getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
      backdrop.addView(progressBar);
      Window  window = dialog.getWindow();
      if (window == null) {
        Intrinsics.throwNpe();
      }
      // requestFeature must come before setContentView, or the window throws.
      window.requestFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(backdrop);
      Window backgroundWindow = dialog.getWindow();
      if (backgroundWindow == null) {
        Intrinsics.throwNpe();
      }
      // A transparent window background lets only the backdrop color show.
      backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));


    }
    dialog.setCancelable(false);
    return dialog;

  }

  public void onDestroyView() {
    Dialog dialog = getDialog();
    // For a retained instance, the dismiss message is cleared before the superclass tears down the
    // view, so that teardown sends no dismiss notification.
    if((dialog != null) && (getRetainInstance())) dialog.setDismissMessage(null);
    super.onDestroyView();
    clearCache();
  }
}
