package com.alrelin.veepnnew.playback;

/**
 * Remembers which of the once-only analytics events were sent: First_open and
 * Add_Favorite_Server. Each flag is separate from the other.
 */
public interface Player {
    boolean isAddFavoriteTracked();

    boolean isFirstOpenTracked();

    void setFirstOpenTracked();

    void setAddFavoriteTracked();
}
