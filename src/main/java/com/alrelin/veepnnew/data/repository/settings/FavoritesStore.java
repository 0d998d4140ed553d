/*
 * Answers favorite lookups through suspending calls that deliver results through a Continuation,
 * while clearing runs as a plain synchronous call.
 */
package com.alrelin.veepnnew.data.repository.settings;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Favorites store class.
 */
public interface FavoritesStore {

    Object getFavoriteIds(Continuation<? super List<Long>> continuation) throws Throwable;

    Object isFavorite(String id, Continuation<? super Boolean> continuation) throws Throwable;

    void clearFavorites();
}
