/*
 * Stand-in for Firebase Analytics (old Firebase is not served here, and no analytics service runs):
 * only the members this app calls. Each event is written to Logcat under the tag "FirebaseAnalytics"
 * with its parameters, and goes nowhere else.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", params == null ? name : name + " " + params);
    }
}
