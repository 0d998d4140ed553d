/*
 * Reads and writes LocationEntity rows through Room's statement helpers for the database passed
 * in. Writes bind each entity field to a positional parameter in column order, and each write
 * method runs inside a beginTransaction, setTransactionSuccessful, endTransaction bracket on that
 * database. The one-shot reads acquire a pooled RoomSQLiteQuery, map each cursor row back into a
 * LocationEntity by column name, then close the cursor and release the query. replaceAll nests
 * deleteAll and insertAll inside one outer transaction. getAllLiveData keeps its query for the
 * life of the returned LiveData and re-runs it whenever the invalidation tracker reports a change
 * to LocationEntity.
 */
package com.alrelin.veepnnew.data.local.db;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import com.alrelin.veepnnew.data.model.LocationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LocationDaoImpl implements LocationDao {
    /**
     * Every adapter and statement below is compiled against this same database, so reads and
     * writes share its connection and transaction state.
     */
    private final RoomDatabase database;
    /**
     * Used by insertAll; it fails on a uid conflict.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Used by insert; it overwrites a row with the same uid.
     */
    private final EntityInsertionAdapter replaceAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Compiled once and reused through acquire and release in deleteAll.
     */
    private final SharedSQLiteStatement clearAllStatement;

    public LocationDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR ABORT. nullif(?, 0) turns a uid of 0 into NULL, so AUTOINCREMENT assigns the
        // next id, while any other uid is stored as given. For example, if the highest id assigned
        // so far is 7, uid 0 is stored as 8, and uid 7 aborts because that key already exists.
        this.insertAdapter = new EntityInsertionAdapter<LocationEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `LocationEntity`(`uid`,`region`,`name`,`description`,`priority`,`countryCode`,`type`,`latitude`,`longitude`,`networkLoad`,`favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, LocationEntity value) {
                // Bind positions 1 to 11 follow the column list in createQuery(). Reordering either
                // side shifts values into the wrong columns without any error.
                stmt.bindLong(1, value.getUid());
                // A null string binds SQL NULL. Every text column is NOT NULL, so such an entity
                // makes the insert fail with a constraint error.
                if (value.getRegion() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRegion());
                }

                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }

                stmt.bindLong(5, value.getPriority());
                if (value.getCountryCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCountryCode());
                }

                stmt.bindLong(7, value.getType());
                if (value.getLatitude() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLatitude());
                }

                if (value.getLongitude() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLongitude());
                }

                if (value.getNetworkLoad() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNetworkLoad());
                }

                // favorite is stored as 1 or 0. The readers turn any non-zero value back into
                // true.
                stmt.bindLong(11, value.isFavorite() ? 1 : 0);
            }
        };
        // Uses the same column list, nullif rule and bind order as insertAdapter, but with OR
        // REPLACE: a row whose uid equals the bound one is deleted and the new row is inserted in
        // its place. The two bind methods must be edited together.
        this.replaceAdapter = new EntityInsertionAdapter<LocationEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocationEntity`(`uid`,`region`,`name`,`description`,`priority`,`countryCode`,`type`,`latitude`,`longitude`,`networkLoad`,`favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, LocationEntity value) {
                stmt.bindLong(1, value.getUid());
                if (value.getRegion() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRegion());
                }

                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }

                stmt.bindLong(5, value.getPriority());
                if (value.getCountryCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCountryCode());
                }

                stmt.bindLong(7, value.getType());
                if (value.getLatitude() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLatitude());
                }

                if (value.getLongitude() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLongitude());
                }

                if (value.getNetworkLoad() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNetworkLoad());
                }

                stmt.bindLong(11, value.isFavorite() ? 1 : 0);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LocationEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocationEntity` WHERE `uid` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, LocationEntity value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        // Clears every row in one statement without loading or looping over entities.
        this.clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocationEntity";
            }
        };
    }

    /**
     * Returns every stored row as a new list.
     */
    @Override
    public List<LocationEntity> getAll() {
        // The query has no parameters, so the argument count is 0. The query object comes from a
        // shared pool and must be released after use.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LocationEntity", 0);
        Cursor _cursor = this.database.query(statement);

        List<LocationEntity> _result;
        try {
            // Column positions are looked up by name once, before the loop, so the order in which
            // SELECT * returns columns does not matter. A missing column throws.
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            int _cursorIndexOfNetworkLoad = _cursor.getColumnIndexOrThrow("networkLoad");
            int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            // Sized from the row count. An empty table gives an empty list, never null.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                String _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                String _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                String _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                String _tmpNetworkLoad = _cursor.getString(_cursorIndexOfNetworkLoad);
                boolean _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                LocationEntity _item = new LocationEntity(_tmpUid, _tmpRegion, _tmpName, _tmpDescription, _tmpPriority, _tmpCountryCode, _tmpType, _tmpLatitude, _tmpLongitude, _tmpNetworkLoad, _tmpFavorite);
                _result.add(_item);
            }
        } finally {
            // The cursor is closed and statement.release() is called on every path, including a
            // throw partway through the loop.
            _cursor.close();
            statement.release();
        }

        return _result;
    }

    /**
     * The argument is a LIKE pattern, so % and _ in it act as wildcards, and SQLite's LIKE ignores
     * ASCII case by default: 'ger%' matches 'Germany'. A null name binds NULL, LIKE NULL is never
     * true, and an empty list comes back.
     */
    @Override
    public List<LocationEntity> findByName(String name) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LocationEntity WHERE name LIKE ?", 1);
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }

        Cursor _cursor = this.database.query(statement);

        List<LocationEntity> _result;
        try {
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            int _cursorIndexOfNetworkLoad = _cursor.getColumnIndexOrThrow("networkLoad");
            int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                String _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                String _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                String _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                String _tmpNetworkLoad = _cursor.getString(_cursorIndexOfNetworkLoad);
                boolean _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                LocationEntity _item = new LocationEntity(_tmpUid, _tmpRegion, _tmpName, _tmpDescription, _tmpPriority, _tmpCountryCode, _tmpType, _tmpLatitude, _tmpLongitude, _tmpNetworkLoad, _tmpFavorite);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            statement.release();
        }

        return _result;
    }

    /**
     * Goes through replaceAdapter, so an existing row with the same non-zero uid is overwritten
     * rather than rejected. A uid of 0 still gets a new id.
     */
    @Override
    public void insert(LocationEntity location) {
        this.database.beginTransaction();

        try {
            this.replaceAdapter.insert(location);
            // setTransactionSuccessful() is reached only if the write did not throw.
            // endTransaction() in finally runs either way.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * The outer transaction turns the transactions inside deleteAll and insertAll into nested
     * ones. If insertAll throws, endTransaction rolls back the delete too, so the old rows stay.
     * With a list of 3 entities that insert cleanly, the table ends up holding those 3 rows and
     * nothing else.
     */
    @Override
    public void replaceAll(List<LocationEntity> locations) {
        this.database.beginTransaction();

        try {
            // Both steps run between this method's beginTransaction() and endTransaction() calls.
            // deleteAll and insertAll each also make their own beginTransaction(),
            // setTransactionSuccessful() and endTransaction() calls inside them.
            LocationDao.DefaultImpls.replaceAll(this, locations);
            // Reached only after both inner steps returned without throwing.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * The whole list goes in one transaction, so either all of it is stored or none of it is. An
     * empty list commits nothing.
     */
    @Override
    public void insertAll(List<LocationEntity> locations) {
        this.database.beginTransaction();

        try {
            // Under OR ABORT, a non-zero uid that is repeated in the list or already stored throws
            // partway through the list, and setTransactionSuccessful() is skipped.
            this.insertAdapter.insert(locations);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        // The statement is taken before beginTransaction() and returned through release(_stmt) in
        // finally, so it is handed back even when execution throws.
        android.arch.persistence.db.SupportSQLiteStatement _stmt = this.clearAllStatement.acquire();
        this.database.beginTransaction();

        try {
            // The row count returned here is discarded. Deleting from an empty table succeeds and
            // changes nothing.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAllStatement.release(_stmt);
        }

    }

    /**
     * The query is acquired once here and shared by every later re-run, because compute() can run
     * many times over the life of the returned LiveData. ComputableLiveData runs compute() off the
     * main thread when the LiveData becomes active, and again after each invalidate().
     */
    @Override
    public LiveData<List<LocationEntity>> getAllLiveData() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LocationEntity", 0);
        return (new android.arch.lifecycle.ComputableLiveData<List<LocationEntity>>() {
            // Held in a field because the tracker keeps only a weak reference to it. Without the
            // field the observer could be collected and updates would stop.
            private InvalidationTracker.Observer observer;

            @Override
            protected List<LocationEntity> compute() {
                return this.queryLocations();
            }

            protected List<LocationEntity> queryLocations() {
                // The observer is created and registered once, on the first query, and the null
                // check stops repeat registration. Its callback calls invalidate() on this object.
                if (observer == null) {
                    this.observer = new InvalidationTracker.Observer("LocationEntity") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Schedules another compute(), which re-runs the query and posts the
                            // new list to the LiveData.
                            invalidate();
                        }
                    };
                    LocationDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }

                Cursor _cursor = LocationDaoImpl.this.database.query(statement);

                List<LocationEntity> _result;
                try {
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
                    int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
                    int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
                    int _cursorIndexOfNetworkLoad = _cursor.getColumnIndexOrThrow("networkLoad");
                    int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
                    _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        String _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                        String _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                        String _tmpNetworkLoad = _cursor.getString(_cursorIndexOfNetworkLoad);
                        boolean _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                        LocationEntity _item = new LocationEntity(_tmpUid, _tmpRegion, _tmpName, _tmpDescription, _tmpPriority, _tmpCountryCode, _tmpType, _tmpLatitude, _tmpLongitude, _tmpNetworkLoad, _tmpFavorite);
                        _result.add(_item);
                    }
                } finally {
                    // Only the cursor is closed here. Calling statement.release() now would break
                    // later re-queries.
                    _cursor.close();
                }

                return _result;
            }

            // The pooled query is returned only when this object is garbage-collected, since every
            // re-query up to then needs it.
            @Override
            protected void finalize() {
                statement.release();
            }
        }).getLiveData();
    }

    /**
     * Exact match on region with LIMIT 1. With no match the result is null. When several rows
     * share a region, the query has no ORDER BY, so which row comes back is not fixed. A null
     * region binds NULL, which equals nothing, so null is returned.
     */
    @Override
    public LocationEntity findByRegion(String region) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LocationEntity WHERE region = ? LIMIT 1", 1);
        if (region == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, region);
        }

        Cursor _cursor = this.database.query(statement);

        LocationEntity _result;
        try {
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            int _cursorIndexOfNetworkLoad = _cursor.getColumnIndexOrThrow("networkLoad");
            int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            // moveToFirst is false on an empty result, and that selects the null branch.
            if (_cursor.moveToFirst()) {
                long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                String _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                String _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                String _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                String _tmpNetworkLoad = _cursor.getString(_cursorIndexOfNetworkLoad);
                boolean _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                _result = new LocationEntity(_tmpUid, _tmpRegion, _tmpName, _tmpDescription, _tmpPriority, _tmpCountryCode, _tmpType, _tmpLatitude, _tmpLongitude, _tmpNetworkLoad, _tmpFavorite);
            } else {
                _result = null;
            }
        } finally {
            // Unlike getAllLiveData, this one-shot query releases its pooled statement right after
            // reading.
            _cursor.close();
            statement.release();
        }

        return _result;
    }
}
