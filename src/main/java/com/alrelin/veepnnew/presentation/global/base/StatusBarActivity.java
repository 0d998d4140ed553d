/*
 * Makes the status bar transparent for subclasses when they are created, choosing the method by
 * API level. KitKat levels get only the translucent-status flag. Lollipop and later lay content
 * out under the bar, let the window draw the bar background, and give the bar a transparent color.
 * Both paths change window flags through setFlag.
 */
package com.alrelin.veepnnew.presentation.global.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;
public abstract class StatusBarActivity extends BaseActivity {
  /**
   * Sets or clears one bit in the window's layout flags, leaves the other bits as they are, and
   * writes the attributes back so the window applies the change.
   */
  private final void setFlag(int flag, boolean on) {
    Window win = this.getWindow();
    Intrinsics.checkExpressionValueIsNotNull(win, "win");
    WindowManager.LayoutParams winParams = win.getAttributes();
    winParams.flags = (int)(on ? (long)winParams.flags | (long)flag : (long)winParams.flags & ~(long)flag);
    win.setAttributes(winParams);
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      this.setFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
    }

    // Lay content out behind a transparent status bar
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = this.getWindow();
      Intrinsics.checkExpressionValueIsNotNull(window, "window");
      View decorView = window.getDecorView();
      Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
      // Drawing the system bar backgrounds lets the window paint the bar itself.
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      this.setFlag(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, true);
      // This flag is cleared because setStatusBarColor has no effect while translucent status is
      // on, which would block the transparent color set below.
      this.setFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
      window = this.getWindow();
      Intrinsics.checkExpressionValueIsNotNull(window, "window");
      window.setStatusBarColor(0);
    }

  }
}
