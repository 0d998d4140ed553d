package com.alrelin.veepnnew.data.local.db;

import android.arch.b.b.b_2;
import android.arch.b.b.c_2;
import android.arch.b.b.d_2;
import android.arch.b.b.f;
import android.arch.b.b.i;
import android.arch.b.b.j;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import com.alrelin.veepnnew.data.global.models.LocationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each read copies rows into new LocationEntity objects. Writes go through the adapters and the
 * statement built in the constructor.
 */
public class LocationDaoImpl implements LocationDao {
    private final f database;
    private final c_2 insertAdapter;
    private final c_2 replaceAdapter;
    private final b_2 deleteAdapter;
    private final j clearAllStatement;

    public LocationDaoImpl(f database) {
        this.database = database;
        // OR ABORT means a uid that is already stored makes the insert fail. insertAll, and
        // through it replaceAll, use this adapter.
        this.insertAdapter = new c_2<LocationEntity>(database) {
            @Override
            public String a() {
                // nullif(?, 0) turns uid 0 into NULL, so SQLite assigns the next AUTOINCREMENT id;
                // any other uid is stored as given. For example, uid 0 gets a new id, while uid 7
                // is written as row 7.
                return "INSERT OR ABORT INTO `LocationEntity`(`uid`,`region`,`name`,`description`,`priority`,`countryCode`,`type`,`latitude`,`longitude`,`networkLoad`,`favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(android.arch.b.a.f stmt, LocationEntity value) {
                // Bind positions 1 to 11 follow the column list in a(). Reordering either side
                // shifts values into the wrong columns without any error.
                stmt.a(1, value.getUid());
                if (value.getRegion() == null) {
                    // Null fields are bound as NULL. Every column is NOT NULL with no default, so
                    // such a row fails to insert.
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getRegion());
                }

                if (value.getName() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getDescription());
                }

                stmt.a(5, value.getPriority());
                if (value.getCountryCode() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getCountryCode());
                }

                stmt.a(7, value.getType());
                if (value.getLatitude() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getLatitude());
                }

                if (value.getLongitude() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getLongitude());
                }

                if (value.getNetworkLoad() == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.getNetworkLoad());
                }

                // The boolean is stored as 1 or 0. Reads treat any non-zero value as true.
                stmt.a(11, (long) (value.getFavorite() ? 1 : 0));
            }
        };
        // The binding is the same as insertAdapter, but with OR REPLACE: an existing row with the
        // same uid is replaced. insert() uses this adapter.
        this.replaceAdapter = new c_2<LocationEntity>(database) {
            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `LocationEntity`(`uid`,`region`,`name`,`description`,`priority`,`countryCode`,`type`,`latitude`,`longitude`,`networkLoad`,`favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(android.arch.b.a.f stmt, LocationEntity value) {
                stmt.a(1, value.getUid());
                if (value.getRegion() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getRegion());
                }

                if (value.getName() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getDescription());
                }

                stmt.a(5, value.getPriority());
                if (value.getCountryCode() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getCountryCode());
                }

                stmt.a(7, value.getType());
                if (value.getLatitude() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getLatitude());
                }

                if (value.getLongitude() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getLongitude());
                }

                if (value.getNetworkLoad() == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.getNetworkLoad());
                }

                stmt.a(11, (long) (value.getFavorite() ? 1 : 0));
            }
        };
        this.deleteAdapter = new b_2<LocationEntity>(database) {
            @Override
            public String a() {
                return "DELETE FROM `LocationEntity` WHERE `uid` = ?";
            }
        };
        this.clearAllStatement = new j(database) {
            @Override
            public String a() {
                // This empties the table. Because the key is AUTOINCREMENT, new uids continue past
                // the highest ever issued rather than starting over.
                return "DELETE FROM LocationEntity";
            }
        };
    }

    @Override
    public List<LocationEntity> getAll() {
        i statement = i.a("SELECT * FROM LocationEntity", 0);
        Cursor _cursor = this.database.a(statement);

        List<LocationEntity> _result;
        try {
            // Indices are looked up by name, so the column order of SELECT * does not matter. A
            // missing column throws before any row is read.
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
            // The list is sized to the row count. An empty table gives an empty list, never null.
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
                // Any non-zero value reads as true, matching the 1/0 the adapters write.
                boolean _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                LocationEntity _item = new LocationEntity(_tmpUid, _tmpRegion, _tmpName, _tmpDescription, _tmpPriority, _tmpCountryCode, _tmpType, _tmpLatitude, _tmpLongitude, _tmpNetworkLoad, _tmpFavorite);
                _result.add(_item);
            }
        } finally {
            // The cursor is closed and statement.b() is called on every path, including a throw
            // partway through the loop.
            _cursor.close();
            statement.b();
        }

        return _result;
    }

    @Override
    public List<LocationEntity> findByName(String name) {
        // The argument is used as a raw LIKE pattern. % and _ inside name act as wildcards, and
        // SQLite's LIKE ignores ASCII case.
        i statement = i.a("SELECT * FROM LocationEntity WHERE name LIKE ?", 1);
        if (name == null) {
            // LIKE NULL is never true, so a null name returns an empty list.
            statement.a(1);
        } else {
            statement.a(1, name);
        }

        Cursor _cursor = this.database.a(statement);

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
            statement.b();
        }

        return _result;
    }

    @Override
    public void insert(LocationEntity location) {
        this.database.f();

        try {
            // This uses the replace adapter, so inserting an existing uid overwrites that row
            // rather than failing.
            this.replaceAdapter.a(location);
            // h() is reached only if the write did not throw. g() in finally runs either way.
            this.database.h();
        } finally {
            this.database.g();
        }

    }

    @Override
    public void replaceAll(List<LocationEntity> location) {
        this.database.f();

        try {
            // Both steps run between this method's f() and g() calls. deleteAll and insertAll each
            // also make their own f()/h()/g() calls inside them.
            LocationDao.DefaultImpls.replaceAll(this, location);
            this.database.h();
        } finally {
            this.database.g();
        }

    }

    @Override
    public void insertAll(List<LocationEntity> location) {
        this.database.f();

        try {
            // Under OR ABORT, a non-zero uid that is repeated in the list or already stored throws
            // partway through the list, and h() is skipped.
            this.insertAdapter.a(location);
            this.database.h();
        } finally {
            this.database.g();
        }

    }

    @Override
    public void deleteAll() {
        // The statement is taken before f() and returned through a(_stmt) in finally, so it is
        // handed back even when execution throws.
        android.arch.b.a.f _stmt = this.clearAllStatement.c();
        this.database.f();

        try {
            _stmt.a();
            this.database.h();
        } finally {
            this.database.g();
            this.clearAllStatement.a(_stmt);
        }

    }

    @Override
    public LiveData<List<LocationEntity>> getAllLiveData() {
        final i statement = i.a("SELECT * FROM LocationEntity", 0);
        // Each call returns a new object with its own statement. That statement is kept for
        // re-queries and released only in finalize.
        return (new android.arch.lifecycle.b_2<List<LocationEntity>>() {
            private d_2.b_2 observer;

            @Override
            protected List<LocationEntity> c() {
                return this.queryLocations();
            }

            protected List<LocationEntity> queryLocations() {
                // The observer is created and registered once, on the first query, and the null
                // check stops repeat registration. Its callback calls b() on this object.
                if (observer == null) {
                    this.observer = new d_2.b_2("LocationEntity") {
                        @Override
                        public void a(Set<String> tables) {
                            b();
                        }
                    };
                    LocationDaoImpl.this.database.i().b(this.observer);
                }

                Cursor _cursor = LocationDaoImpl.this.database.a(statement);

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
                    // Only the cursor is closed here. Calling statement.b() now would break later
                    // re-queries.
                    _cursor.close();
                }

                return _result;
            }

            @Override
            protected void finalize() {
                statement.b();
            }
        }).a();
    }

    @Override
    public LocationEntity findByRegion(String region) {
        // Without ORDER BY, which row is returned is not fixed when several rows share a region.
        // If nothing matches, the result is null.
        i statement = i.a("SELECT * FROM LocationEntity WHERE region = ? LIMIT 1", 1);
        // "= NULL" is never true, so a null region always yields null.
        if (region == null) {
            statement.a(1);
        } else {
            statement.a(1, region);
        }

        Cursor _cursor = this.database.a(statement);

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
            _cursor.close();
            statement.b();
        }

        return _result;
    }
}
