/*
 * Stores locations in a database through the DAO, and keeps the selected location's region in
 * private SharedPreferences, converting between entities and domain objects with MappersKt. The
 * store is its own LifecycleOwner. The constructor moves it to CREATED and observes the DAO's
 * LiveData. Adding a listener moves it to STARTED, so database changes are mapped and passed to
 * every registered listener. Removing the last listener moves it to STOPPED. getSelectedLocation
 * joins both stores: it returns null when no region is saved or when the saved region has no row.
 */
package com.alrelin.veepnnew.data.local;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alrelin.veepnnew.data.dispatcher.MappersKt;
import com.alrelin.veepnnew.data.model.LocationEntity;
import com.alrelin.veepnnew.data.local.db.LocationDao;
import com.alrelin.veepnnew.data.repository.location.ContactStore;
import com.alrelin.veepnnew.core.repository.Callback;
import com.alrelin.veepnnew.model.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationStore extends PrefsStore implements LifecycleOwner, ContactStore {
    private final String prefsName = "locations_prefs";

    private final SharedPreferences prefs;

    private final String selectedLocationKey = "field_selected_location";

    // Started while listeners are registered, so the DAO observer only delivers updates then
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Synchronized because listeners can be added or removed on other threads while LiveData
     * delivers on the observer's thread. deliverToListeners iterates over a copy of this list.
     */
    private List<Callback<List<Location>>> listeners = Collections.synchronizedList(new ArrayList<>());

    private final void deliverToListeners(List<Location> data) {
        // A copy, so listeners added or removed meanwhile, even by a listener itself, don't break
        // the delivery.
        for (Callback listener : new ArrayList<>(listeners))
            listener.onResult(data);
    }

    @Override
    public void saveLocations(List<Location> data) {
        // Each Location is mapped before the DAO call, so replaceAll gets the whole converted list
        // in one call.
        List<LocationEntity> entities = new ArrayList<>(data.size());
        for (Location location : data) {
            entities.add(MappersKt.toLocationEntity(location));
        }

        this.locationDao.replaceAll(entities);
    }

    @Override
    public void addDataChangedListener(Callback<List<Location>> onDataChangedListener) {
        this.listeners.add(onDataChangedListener);

        // Sends ON_START on every add. LifecycleRegistry ignores the event when the state is
        // already STARTED.
        if (this.listeners.size() > 0)
            this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void removeDataChangedListener(Callback<List<Location>> onDataChangedListener) {
        this.listeners.remove(onDataChangedListener);
        // Only an empty list stops the lifecycle. STOPPED drops the state back to CREATED, which
        // leaves the LiveData observer inactive until the next listener arrives.
        if (this.listeners.size() <= 0)
            this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void saveLocation(Location location) {
        this.locationDao.insert(MappersKt.toLocationEntity(location));
    }

    @Override
    public void clearLocations() {
        this.locationDao.deleteAll();
        // Clearing the prefs also removes the saved region, so getSelectedLocation returns null
        // afterwards.
        clearPrefs(prefs);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    private final LocationDao locationDao;

    @Override
    public List<Location> searchLocations(String name) {
        Iterable<LocationEntity> locations;
        // A null or empty name skips the filter. Both fall through to getAll and return every
        // location.
        if (name != null) {
            if (!TextUtils.isEmpty(name)) {
                // Prefix match on the name
                locations = locationDao.findByName(name + "%");
                List<Location> result = new ArrayList<>();

                for (LocationEntity item : locations) {
                    result.add(MappersKt.toDomainLocation(item));
                }
                return result;
            }
        }

        locations = locationDao.getAll();

        List<Location> result = new ArrayList<>();

        for (LocationEntity item : locations) {
            result.add(MappersKt.toDomainLocation(item));
        }

        return result;
    }

    @Override
    public Location getSelectedLocation() {
        // The region string is the link between the prefs and the database row.
        String selectedRegion = this.prefs.getString(selectedLocationKey, null);
        if (selectedRegion != null) {
            LocationEntity location = this.locationDao.findByRegion(selectedRegion);
            if (location != null) {
                return MappersKt.toDomainLocation(location);
            }
        }
        return null;
    }

    @Override
    public void setSelectedLocation(Location location) {
        // Requires a non-null location. commit writes synchronously, so a following
        // getSelectedLocation sees the new region.
        this.prefs.edit().putString(this.selectedLocationKey, location.getRegion()).commit();
    }

    public LocationStore(Context context, LocationDao locationsDao) {
        this.locationDao = locationsDao;


        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);

        // CREATED lets observe register the observer but keeps it inactive, so nothing is
        // delivered before a listener starts the lifecycle.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        this.locationDao.getAllLiveData().observe(this, new Observer<List<LocationEntity>>() {
            public final void onLocationsChanged(List<LocationEntity> data) {

                // A null LiveData value is skipped, so listeners never receive null.
                if (data != null) {

                    Log.d(LocationStore.this.getTag(), "Locations data changed");
                    List<Location> locations = new ArrayList<>(data.size());
                    for (LocationEntity item : data) {
                        locations.add(MappersKt.toDomainLocation(item));
                    }
                    deliverToListeners(locations);
                }
            }

            @Override
            public void onChanged(List<LocationEntity> data) {
                onLocationsChanged(data);
            }
        });
    }
}
