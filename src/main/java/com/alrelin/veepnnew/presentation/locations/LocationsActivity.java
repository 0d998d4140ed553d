/*
 * Hosts the locations screen: on creation it runs the base activity setup, then inflates the
 * locations layout, and adds no logic of its own.
 */
package com.alrelin.veepnnew.presentation.locations;

import android.os.Bundle;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.BaseActivity;

public final class LocationsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations);
    }
}
