package com.alrelin.veepnnew.playback;

/**
 * Paused and running are separate queries, and nothing here ties one to the other.
 */
public interface Player {
    boolean isPaused();

    boolean isRunning();

    void start();

    void stop();
}
