package com.alrelin.veepnnew.data.repository.location;

import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.core.repository.Callback;

import java.util.List;

/**
 * Location store class.
 * For saving/getting location records
 */
public interface ContactStore {

    /**
     * Listeners added here receive locations through a callback, while the other reads return
     * directly.
     */
    void addDataChangedListener(Callback<List<Location>> callback);

    void saveLocations(List<Location> locations);

    void saveLocation(Location location);

    void setSelectedLocation(Location location);

    void clearLocations();

    Location getSelectedLocation();

    List<Location> searchLocations(String name);

    void removeDataChangedListener(Callback<List<Location>> callback);
}
