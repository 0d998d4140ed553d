/*
 * Hosts the help screen: onCreate runs the base activity setup, then inflates activity_help as its
 * content view.
 */
package com.alrelin.veepnnew.presentation.help;

import android.os.Bundle;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.BaseActivity;

public final class HelpActivity extends BaseActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_help);
   }
}
