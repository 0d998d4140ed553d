/*
 * Hosts the account screen: on creation it hands the saved state to BaseActivity, then sets the
 * activity_account layout as its content.
 */
package com.alrelin.veepnnew.presentation.account;

import android.os.Bundle;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.BaseActivity;

public final class AccountActivity
  extends BaseActivity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account);
  }
}
