/*
 * Hosts the tutorial screen: after the base activity's own onCreate runs, it inflates the
 * activity_tutorial layout as its content.
 */
package com.alrelin.veepnnew.presentation.tutorial;

import android.os.Bundle;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.StatusBarActivity;

public final class TutorialActivity extends StatusBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
    }

}
