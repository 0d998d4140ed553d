/*
 * Declares one callback that receives a message string.
 */
package com.alrelin.veepnnew.playback;

public interface MessageListener {
    void onMessage(String message);
}
