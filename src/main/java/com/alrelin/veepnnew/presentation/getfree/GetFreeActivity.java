/*
 * Shows the Get Free screen by letting the status bar base class run its setup first, then
 * inflating the activity_get_free layout.
 */
package com.alrelin.veepnnew.presentation.getfree;

import android.os.Bundle;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.StatusBarActivity;

public final class GetFreeActivity extends StatusBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_free);
    }
}
