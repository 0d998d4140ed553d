/*
 * Main screen activity: it sets the activity_main layout and sets up the Amplitude analytics
 * client with the key from string resources, with foreground tracking on the application.
 */
package com.alrelin.veepnnew.presentation.main;

import android.os.Bundle;

import com.amplitude.api.Amplitude;
import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.StatusBarActivity;

/**
 * Main screen
 */
public final class MainActivity extends StatusBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs on every onCreate, including each time the activity is recreated.
        Amplitude.getInstance().initialize(this, getString(R.string.key_amplituda))
                .enableForegroundTracking(getApplication());
    }

}
