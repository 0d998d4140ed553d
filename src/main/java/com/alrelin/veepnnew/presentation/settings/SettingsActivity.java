/*
 * An activity whose only added step, after BaseActivity's own onCreate work, is to set its content
 * to the activity_settings layout resource.
 */
package com.alrelin.veepnnew.presentation.settings;

import android.os.Bundle;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.BaseActivity;

public final class SettingsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

}
