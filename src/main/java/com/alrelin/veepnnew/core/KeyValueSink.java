/*
 * Declares one callback that receives a tag and a message string.
 */
package com.alrelin.veepnnew.core;

public interface KeyValueSink {
    void put(String tag, String message);
}
