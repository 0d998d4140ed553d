package com.alrelin.veepnnew.data.analytics.providers;

import android.content.Context;

import b.f.b.Intrinsics;

import com.appsflyer.e;
import com.alrelin.veepnnew.playback.MessageListener;

/**
 * Keeps the given Context for its whole life and sends it with every event, always with null as
 * the third argument.
 */
public final class AppsFlyerEventSink implements MessageListener {
    private final Context appContext;

    public AppsFlyerEventSink(Context context) {
        Intrinsics.b(context, "context");
        this.appContext = context;
    }

    @Override
    public void onMessage(String event) {
        Intrinsics.b(event, "event");
        e.a().a(this.appContext, event, null);
    }
}
