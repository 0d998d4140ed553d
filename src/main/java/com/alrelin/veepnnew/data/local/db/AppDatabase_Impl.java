/*
 * Implements the Room database for the LocationEntity table. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops and checks that table and records the identity hash,
 * then passes it to the configured SQLite helper factory. When the database opens, the delegate
 * stores the handle, starts invalidation tracking and forwards create and open events to any
 * registered callbacks. clearAllTables empties the table and refuses to run on the main thread.
 * locationDao lazily builds one shared LocationDaoImpl bound to this database.
 */
package com.alrelin.veepnnew.data.local.db;

import android.arch.persistence.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * This class serves the single table LocationEntity. Its CREATE statement, the column check in
 * validateMigration() and the table name given in createInvalidationTracker() must change together.
 */
public class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO built on first use by locationDao(). It is volatile so a thread that reads it
     * without the lock sees either null or a fully constructed instance.
     */
    private volatile LocationDao locationDao;

    @Override
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version this delegate describes. The two strings after the
        // delegate fill RoomOpenHelper's identity-hash and legacy-hash parameters, which it
        // compares against the hash stored in room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Only LocationEntity is dropped. room_master_table stays, and createAllTables
                // overwrites its single row with INSERT OR REPLACE.
                db.execSQL("DROP TABLE IF EXISTS `LocationEntity`");
            }

            @Override
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // The column names, types and NOT NULL flags here must match the expected columns
                // built in validateMigration(), or every open will throw there.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocationEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `region` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `priority` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `type` INTEGER NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `networkLoad` TEXT NOT NULL, `favorite` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one hash row. The hash must
                // equal the first string passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"19b718f7a9299951ca7cdecb9ffc13bf\")");
            }

            @Override
            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Field mDatabase is assigned before internalInitInvalidationTracker(db) and the
                // callbacks run, so they all run with it already set.
                AppDatabase_Impl.this.mDatabase = db;
                // Starts invalidation tracking on this connection, so later writes to
                // LocationEntity reach observers such as the one registered by getAllLiveData.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                // mCallbacks is null when no callbacks were registered, and then the loop is
                // skipped. Otherwise each callback's onOpen runs in list order with the same
                // handle.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }

            }

            @Override
            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Uses the same null guard and in-order loop as onOpen, but forwards the
                // first-creation event to each registered callback.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }

            }

            @Override
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Expected schema with eleven entries, one per column of the CREATE statement. The
                // third Column argument marks NOT NULL. The fourth is the column's position in the
                // primary key: 1 for uid and 0 for every other column.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> columns = new HashMap<>(11);
                columns.put("uid", new android.arch.persistence.room.util.TableInfo.Column("uid", "INTEGER", true, 1));
                columns.put("region", new android.arch.persistence.room.util.TableInfo.Column("region", "TEXT", true, 0));
                columns.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
                columns.put("description", new android.arch.persistence.room.util.TableInfo.Column("description", "TEXT", true, 0));
                columns.put("priority", new android.arch.persistence.room.util.TableInfo.Column("priority", "INTEGER", true, 0));
                columns.put("countryCode", new android.arch.persistence.room.util.TableInfo.Column("countryCode", "TEXT", true, 0));
                columns.put("type", new android.arch.persistence.room.util.TableInfo.Column("type", "INTEGER", true, 0));
                columns.put("latitude", new android.arch.persistence.room.util.TableInfo.Column("latitude", "TEXT", true, 0));
                columns.put("longitude", new android.arch.persistence.room.util.TableInfo.Column("longitude", "TEXT", true, 0));
                columns.put("networkLoad", new android.arch.persistence.room.util.TableInfo.Column("networkLoad", "TEXT", true, 0));
                columns.put("favorite", new android.arch.persistence.room.util.TableInfo.Column("favorite", "INTEGER", true, 0));
                // Empty foreign-key and index sets mean the stored table must have neither. An
                // index added only in SQL would make the comparison below fail.
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> indices = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo info = new android.arch.persistence.room.util.TableInfo("LocationEntity", columns, foreignKeys, indices);
                // Reads the table as it actually exists in the file, so the comparison covers
                // columns, types, NOT NULL flags and key positions, not just the table name.
                android.arch.persistence.room.util.TableInfo existing = android.arch.persistence.room.util.TableInfo.read(db, "LocationEntity");
                // Any difference throws. The message prints both descriptions so the mismatching
                // column can be found.
                if (!info.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle LocationEntity(com.alrelin.veepnnew.data.global.models.LocationEntity).\n Expected:\n" + info + "\n" + " Found:\n" + existing);
                }
            }
        }, "19b718f7a9299951ca7cdecb9ffc13bf", "4c9c9659e46f39b21bb2bd43cf8aa333");
        // openHelper is passed as the callback, so create, open and version events from the
        // underlying helper go through the delegate above. The database file name comes from the
        // configuration.
        android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration builder = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(builder);
    }

    @Override
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        // Only LocationEntity is tracked, so observers can be notified only for that table.
        return new android.arch.persistence.room.InvalidationTracker(this, "LocationEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // block on disk.
        super.assertNotMainThread();
        final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LocationEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs first so the delete is committed or rolled back before the
            // cleanup steps. The checkpoint and VACUUM run even if the delete threw.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction. It is therefore skipped while a
            // caller's outer transaction is still open, for example when this runs inside another
            // beginTransaction block.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LocationDao locationDao() {
        // Fast path that takes no lock once the DAO exists.
        if (this.locationDao != null) {
            return this.locationDao;
        } else {
            synchronized(this) {
                // Re-checked under the lock, so two threads that both saw null still create only
                // one LocationDaoImpl.
                if (this.locationDao == null) {
                    this.locationDao = new LocationDaoImpl(this);
                }

                return this.locationDao;
            }
        }
    }
}
