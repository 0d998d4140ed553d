package com.alrelin.veepnnew

import com.alrelin.veepnnew.logging.LogcatLogger

/**
 * The app's own event log: each analytics event is written to Logcat under the tag "Event".
 */
class EventLogger {
    private val logger = LogcatLogger()

    fun logEvent(event: String) = logger.put("Event", event)
}
