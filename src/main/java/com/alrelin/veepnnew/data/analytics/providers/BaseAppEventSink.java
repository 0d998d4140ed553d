/*
 * Forwards each analytics event name to the event logger exposed by BaseApplication.Companion,
 * fetching that logger again on every call.
 */
package com.alrelin.veepnnew.data.analytics.providers;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.BaseApplication;
import com.alrelin.veepnnew.playback.MessageListener;

public final class BaseAppEventSink implements MessageListener {
    @Override
    public void onMessage(String event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        BaseApplication.Companion.getEventLogger().logEvent(event);
    }
}
