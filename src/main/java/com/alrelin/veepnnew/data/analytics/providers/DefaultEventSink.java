/*
 * Logs each analytics event name, with no properties, to the default Amplitude client instance.
 */
package com.alrelin.veepnnew.data.analytics.providers;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.playback.MessageListener;

public final class DefaultEventSink implements MessageListener {
    @Override
    public void onMessage(String event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        com.amplitude.api.Amplitude.getInstance().logEvent(event);
    }
}
