/*
 * Hosts the authorization screens: on creation it passes the saved state to the status-bar base
 * class, then inflates the authorization layout.
 */
package com.alrelin.veepnnew.presentation.authorization;

import android.os.Bundle;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.StatusBarActivity;

public final class AuthorizationActivity extends StatusBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
    }
}
