/*
 * Sends each analytics event name to the AppsFlyer SDK singleton as an in-app event with no value
 * map, using the Context stored at construction.
 */
package com.alrelin.veepnnew.data.analytics.providers;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.appsflyer.AppsFlyerLib;
import com.alrelin.veepnnew.playback.MessageListener;

public final class AppsFlyerEventSink implements MessageListener {
    private final Context appContext;

    public AppsFlyerEventSink(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.appContext = context;
    }

    @Override
    public void onMessage(String event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The null third argument means the event is logged with no accompanying values.
        AppsFlyerLib.getInstance().logEvent(this.appContext, event, null);
    }
}
