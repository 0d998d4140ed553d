package com.alrelin.veepnnew.data.local.db;

import android.arch.b.b.f;
import android.arch.b.b.h;

import java.util.HashMap;
import java.util.HashSet;

/**
 * This class serves the single table LocationEntity. Its CREATE statement, the column check in e()
 * and the table name given in c() must change together.
 */
public class AppDatabase_Impl extends AppDatabase {
    /**
     * The field is volatile so that the unlocked first read in locationDao() sees an instance
     * fully built by another thread.
     */
    private volatile LocationDao locationDao;

    @Override
    protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
        h openHelper = new h(configuration, new h.a_2(1) {
            @Override
            public void a(android.arch.b.a.b_2 db) {
                // This drops LocationEntity along with every stored location.
                db.c("DROP TABLE IF EXISTS `LocationEntity`");
            }

            @Override
            public void b(android.arch.b.a.b_2 db) {
                // The column names, types and NOT NULL flags here must match the expected columns
                // built in e(), or every open will throw there.
                db.c("CREATE TABLE IF NOT EXISTS `LocationEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `region` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `priority` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `type` INTEGER NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `networkLoad` TEXT NOT NULL, `favorite` INTEGER NOT NULL)");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one hash row. The hash must
                // equal the first string passed to h below.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"19b718f7a9299951ca7cdecb9ffc13bf\")");
            }

            @Override
            public void c(android.arch.b.a.b_2 db) {
                // Field a is assigned before a(db) and the callbacks run, so they all run with it
                // already set.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.a(db);
                if (AppDatabase_Impl.this.c != null) {
                    // The size is read once, so callbacks added while the loop runs are not called
                    // for this db.
                    int size = AppDatabase_Impl.this.c.size();

                    for(int i = 0; i < size; ++i) {
                        ((f.b_2)AppDatabase_Impl.this.c.get(i)).b(db);
                    }
                }

            }

            @Override
            protected void d(android.arch.b.a.b_2 db) {
                if (AppDatabase_Impl.this.c != null) {
                    int size = AppDatabase_Impl.this.c.size();

                    for(int i = 0; i < size; ++i) {
                        ((f.b_2)AppDatabase_Impl.this.c.get(i)).a(db);
                    }
                }

            }

            @Override
            protected void e(android.arch.b.a.b_2 db) {
                // The capacity of 11 matches the eleven columns. Only uid carries 1 in the last
                // argument; all the others carry 0.
                HashMap<String, android.arch.b.b.b.a_2.a_3> columns = new HashMap<>(11);
                columns.put("uid", new android.arch.b.b.b.a_2.a_3("uid", "INTEGER", true, 1));
                columns.put("region", new android.arch.b.b.b.a_2.a_3("region", "TEXT", true, 0));
                columns.put("name", new android.arch.b.b.b.a_2.a_3("name", "TEXT", true, 0));
                columns.put("description", new android.arch.b.b.b.a_2.a_3("description", "TEXT", true, 0));
                columns.put("priority", new android.arch.b.b.b.a_2.a_3("priority", "INTEGER", true, 0));
                columns.put("countryCode", new android.arch.b.b.b.a_2.a_3("countryCode", "TEXT", true, 0));
                columns.put("type", new android.arch.b.b.b.a_2.a_3("type", "INTEGER", true, 0));
                columns.put("latitude", new android.arch.b.b.b.a_2.a_3("latitude", "TEXT", true, 0));
                columns.put("longitude", new android.arch.b.b.b.a_2.a_3("longitude", "TEXT", true, 0));
                columns.put("networkLoad", new android.arch.b.b.b.a_2.a_3("networkLoad", "TEXT", true, 0));
                columns.put("favorite", new android.arch.b.b.b.a_2.a_3("favorite", "INTEGER", true, 0));
                HashSet<android.arch.b.b.b.a_2.b_2> foreignKeys = new HashSet<>(0);
                HashSet<android.arch.b.b.b.a_2.d_2> indices = new HashSet<>(0);
                android.arch.b.b.b.a_2 info = new android.arch.b.b.b.a_2("LocationEntity", columns, foreignKeys, indices);
                android.arch.b.b.b.a_2 existing = android.arch.b.b.b.a_2.a(db, "LocationEntity");
                // Any difference between the expected and actual table throws, printing both. The
                // open fails instead of DAO queries running against another layout.
                if (!info.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle LocationEntity(com.alrelin.veepnnew.data.global.models.LocationEntity).\n Expected:\n" + info + "\n" + " Found:\n" + existing);
                }
            }
        }, "19b718f7a9299951ca7cdecb9ffc13bf", "4c9c9659e46f39b21bb2bd43cf8aa333");
        android.arch.b.a.c_2.b_2 builder = android.arch.b.a.c_2.b_2.a(configuration.b).a(configuration.c).a(openHelper).a();
        return configuration.a.a(builder);
    }

    @Override
    protected android.arch.b.b.d_2 c() {
        // Only LocationEntity is named here. It is the same name the observer in the DAO's
        // getAllLiveData registers for.
        return new android.arch.b.b.d_2(this, "LocationEntity");
    }

    @Override
    public LocationDao locationDao() {
        // The fast path skips the lock once the field is set. The second check inside the lock
        // stops two racing threads from each building a LocationDaoImpl.
        if (this.locationDao != null) {
            return this.locationDao;
        } else {
            synchronized(this) {
                if (this.locationDao == null) {
                    this.locationDao = new LocationDaoImpl(this);
                }

                return this.locationDao;
            }
        }
    }
}
