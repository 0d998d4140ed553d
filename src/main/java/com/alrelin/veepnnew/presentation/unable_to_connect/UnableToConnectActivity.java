/*
 * Shows the unable-to-connect screen by setting its layout resource once the base activity's own
 * creation steps have run.
 */
package com.alrelin.veepnnew.presentation.unable_to_connect;

import android.os.Bundle;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.BaseActivity;

public final class UnableToConnectActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unable_to_connect);
    }
}
