package com.alrelin.veepnnew.data.analytics.providers;

import b.f.b.Intrinsics;

import com.alrelin.veepnnew.playback.MessageListener;

/**
 * Passes the event name through as is; nothing is added or filtered here.
 */
public final class DefaultEventSink implements MessageListener {
    @Override
    public void onMessage(String event) {
        Intrinsics.b(event, "event");
        com.a.a.a_2.a().a(event);
    }
}
