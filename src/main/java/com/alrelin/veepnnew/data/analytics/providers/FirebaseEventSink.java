/*
 * Logs each analytics event name to Firebase Analytics with no parameter bundle, using the Context
 * stored at construction.
 */
package com.alrelin.veepnnew.data.analytics.providers;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrelin.veepnnew.playback.MessageListener;

public final class FirebaseEventSink implements MessageListener {
    private final Context appContext;

    public FirebaseEventSink(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.appContext = context;
    }

    @Override
    public void onMessage(String event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // getInstance is called for every event instead of being cached; the SDK hands back its
        // shared instance for the app.
        FirebaseAnalytics.getInstance(this.appContext).logEvent(event, null);
    }
}
