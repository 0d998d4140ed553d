/*
 * Shows the about screen by running BaseActivity's own creation steps and then inflating the
 * activity_about layout as the activity's content.
 */
package com.alrelin.veepnnew.presentation.about;

import android.os.Bundle;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.BaseActivity;

/**
 * Implementation of an about activity.
 *
 * @see
 * BaseActivity
 */
public final class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
    }
}
