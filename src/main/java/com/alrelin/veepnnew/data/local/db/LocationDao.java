/*
 * Declares the reads and writes on stored LocationEntity rows, which LocationDaoImpl implements
 * over the Room database. replaceAll is defined as deleteAll followed by insertAll.
 */
package com.alrelin.veepnnew.data.local.db;

import android.arch.lifecycle.LiveData;

import com.alrelin.veepnnew.data.model.LocationEntity;

import java.util.List;

public interface LocationDao {

    public List<LocationEntity> getAll();

    public LiveData<List<LocationEntity>> getAllLiveData();

    public List<LocationEntity> findByName(String name);

    public LocationEntity findByRegion(String region);

    public void insert(LocationEntity location);

    public void insertAll(List<LocationEntity> locations);

    void deleteAll();

    public void replaceAll(List<LocationEntity> locations);

    // Shared body of replaceAll; implementations run it inside a transaction.
    final class DefaultImpls {
        /**
         * Order matters: rows are cleared before the list is inserted, so on success the table
         * holds only the given list.
         */
        public static void replaceAll(LocationDao dao, List<LocationEntity> locations) {
            dao.deleteAll();
            dao.insertAll(locations);
        }
    }
}
