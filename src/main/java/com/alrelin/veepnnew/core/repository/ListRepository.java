/*
 * Declares a store of Location items with a current selection, name search, bulk replacement and a
 * suspending network fetch. Callbacks for location lists can be added and removed.
 */
package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.Location;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ListRepository {
    void update(Location location);

    void addCallback(Callback<List<Location>> callback);

    void clear();

    Location getCurrent();

    Object fetchLocations(String token, Continuation<? super Result<List<Location>>> continuation) throws Throwable;

    List<Location> searchByName(String query);

    void removeCallback(Callback<List<Location>> callback);

    void setCurrent(Location location);

    void setItems(List<Location> locations);
}
