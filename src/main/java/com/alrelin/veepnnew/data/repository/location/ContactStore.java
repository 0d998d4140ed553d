package com.alrelin.veepnnew.data.repository.location;

import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.core.repository.Callback;

import java.util.List;

/**
 * Contact store class.
 * For saving/getting contacts records
 */
public interface ContactStore {

    /**
     * Loading and refreshing deliver locations through a callback, while the other reads return
     * directly.
     */
    void loadLocations(Callback<List<Location>> callback);

    void saveLocations(List<Location> locations);

    void saveLocation(Location location);

    void removeLocation(Location location);

    void clearLocations();

    Location getSelectedLocation();

    List<Location> getLocationsByRegion(String region);

    void refreshLocations(Callback<List<Location>> callback);
}
