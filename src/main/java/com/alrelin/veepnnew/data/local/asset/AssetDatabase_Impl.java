/*
 * Builds the SQLite open helper behind AssetDatabase on Room: a delegate creates, drops and checks
 * eight tables, records an identity string in room_master_table, and passes open and create events
 * on to registered callbacks. createOpenHelper gives that delegate to RoomOpenHelper with schema
 * version 1, then wraps it with the helper factory from the supplied configuration.
 * createInvalidationTracker names the same tables so change notices cover them. clearAllTables
 * empties them in one transaction and then compacts the file, and assetDao lazily builds one dao
 * shared by all callers of this database.
 */
package com.alrelin.veepnnew.data.local.asset;

import android.arch.persistence.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Eight tables are managed here. Two have an autoincrementing _id plus one required integer. Six
 * are keyed by an integer version with a required text hash. Table names must agree across the
 * drop list, the create list, the checks in validateMigration and the list in
 * createInvalidationTracker().
 */
public class AssetDatabase_Impl extends AssetDatabase {
    /**
     * Set once under the lock in assetDao(); volatile lets the unlocked first check see a fully
     * published reference written by another thread.
     */
    private volatile AssetDao assetDao;

    /**
     * RoomDatabase calls this while initialising; the returned helper opens the file named in
     * configuration, and every schema step below runs through openHelper's callbacks.
     */
    @Override // android.arch.persistence.room.RoomDatabase
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
        // The first string passed after this callback is the same literal that
        // createAllTables writes into room_master_table. Keep the two identical.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // room_master_table is not dropped, and IF EXISTS lets this run on a file that lacks
            // some of the tables. When RoomOpenHelper falls back to a destructive migration it
            // calls this and then createAllTables.
            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `amounts`");
                db.execSQL("DROP TABLE IF EXISTS `counters`");
                db.execSQL("DROP TABLE IF EXISTS `anchor_hash`");
                db.execSQL("DROP TABLE IF EXISTS `beat_hash`");
                db.execSQL("DROP TABLE IF EXISTS `channel_hash`");
                db.execSQL("DROP TABLE IF EXISTS `data_hash`");
                db.execSQL("DROP TABLE IF EXISTS `transform_hash`");
                db.execSQL("DROP TABLE IF EXISTS `xor_hash`");
            }

            // RoomOpenHelper calls this for a brand-new file before the delegate's onCreate, and
            // again after dropAllTables.
            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes each statement do nothing for a table that already exists.
                // Column names, types, NOT NULL and keys must match what validateMigration
                // expects, or it throws.
                db.execSQL("CREATE TABLE IF NOT EXISTS `amounts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL)");
                // Like amounts, counters uses AUTOINCREMENT, so SQLite records the highest _id in
                // sqlite_sequence and never reuses a value, even after clearAllTables deletes
                // every row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `counters` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL)");
                // The six hash tables share one shape: version is the primary key, so each version
                // holds at most one hash, and inserting an existing version again conflicts with
                // the stored row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `anchor_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `beat_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `data_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `transform_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `xor_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                // On later opens RoomOpenHelper compares the identity_hash stored here with the
                // first string it was given, and a mismatch makes the open throw.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE overwrites the row with id 42 when it already exists, so running this
                // again still leaves a single identity row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"415af939cf5ee4be235b073289be0182\")");
            }

            // Runs on every open, after any create or upgrade steps have finished.
            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // The field is stored before internalInitInvalidationTracker(db) and the
                // callbacks run, so each of them sees db already assigned.
                AssetDatabase_Impl.this.mDatabase = db;
                AssetDatabase_Impl.this.internalInitInvalidationTracker(db);
                // When mCallbacks is null, no callback runs. The size is read once, so entries
                // added during the loop are not visited.
                if (AssetDatabase_Impl.this.mCallbacks != null) {
                    int size = AssetDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AssetDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Runs only for a new file, after createAllTables; it neither stores mDatabase nor
            // starts the invalidation tracker, because onOpen does both right afterwards.
            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Same rule as above: a null mCallbacks means no callback runs.
                if (AssetDatabase_Impl.this.mCallbacks != null) {
                    int size = AssetDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AssetDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Each block builds the expected shape of one table and compares it with what db
                // holds. The arguments mirror the CREATE statements. The boolean is true on every
                // column, and all columns are NOT NULL. The int is 1 only on the primary-key
                // column. The empty sets mean no foreign keys or indices are expected. Any edit to
                // a CREATE statement in createAllTables needs the matching edit here.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> amountsColumns = new HashMap<>(2);
                amountsColumns.put("_id", new android.arch.persistence.room.util.TableInfo.Column("_id", "INTEGER", true, 1));
                amountsColumns.put("amount", new android.arch.persistence.room.util.TableInfo.Column("amount", "INTEGER", true, 0));
                android.arch.persistence.room.util.TableInfo expectedAmounts = new android.arch.persistence.room.util.TableInfo("amounts", amountsColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.persistence.room.util.TableInfo existingAmounts = android.arch.persistence.room.util.TableInfo.read(db, "amounts");
                // Columns are held in a map keyed by name, so the order of columns in the stored
                // table does not affect the result.
                if (!expectedAmounts.equals(existingAmounts)) {
                    // The message prints both shapes so the differing column can be spotted; the
                    // exception propagates out of the open, and the database is not handed to
                    // callers.
                    throw new IllegalStateException("Migration didn't properly handle amounts(com.alrelin.veepnnew.data.global.models.Amounts).\n Expected:\n" + expectedAmounts + "\n Found:\n" + existingAmounts);
                }
                // counters expects the same shape as amounts apart from the value column's name.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> countersColumns = new HashMap<>(2);
                countersColumns.put("_id", new android.arch.persistence.room.util.TableInfo.Column("_id", "INTEGER", true, 1));
                countersColumns.put("count", new android.arch.persistence.room.util.TableInfo.Column("count", "INTEGER", true, 0));
                android.arch.persistence.room.util.TableInfo expectedCounters = new android.arch.persistence.room.util.TableInfo("counters", countersColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.persistence.room.util.TableInfo existingCounters = android.arch.persistence.room.util.TableInfo.read(db, "counters");
                if (!expectedCounters.equals(existingCounters)) {
                    throw new IllegalStateException("Migration didn't properly handle counters(com.alrelin.veepnnew.data.global.models.Counters).\n Expected:\n" + expectedCounters + "\n Found:\n" + existingCounters);
                }
                // The six hash blocks differ only in table name: each expects version as an
                // INTEGER key and hash as TEXT.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> anchorHashColumns = new HashMap<>(2);
                anchorHashColumns.put("version", new android.arch.persistence.room.util.TableInfo.Column("version", "INTEGER", true, 1));
                anchorHashColumns.put("hash", new android.arch.persistence.room.util.TableInfo.Column("hash", "TEXT", true, 0));
                android.arch.persistence.room.util.TableInfo expectedAnchorHash = new android.arch.persistence.room.util.TableInfo("anchor_hash", anchorHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.persistence.room.util.TableInfo existingAnchorHash = android.arch.persistence.room.util.TableInfo.read(db, "anchor_hash");
                if (!expectedAnchorHash.equals(existingAnchorHash)) {
                    throw new IllegalStateException("Migration didn't properly handle anchor_hash(com.alrelin.veepnnew.data.global.models.AnchorHash).\n Expected:\n" + expectedAnchorHash + "\n Found:\n" + existingAnchorHash);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> beatHashColumns = new HashMap<>(2);
                beatHashColumns.put("version", new android.arch.persistence.room.util.TableInfo.Column("version", "INTEGER", true, 1));
                beatHashColumns.put("hash", new android.arch.persistence.room.util.TableInfo.Column("hash", "TEXT", true, 0));
                android.arch.persistence.room.util.TableInfo expectedBeatHash = new android.arch.persistence.room.util.TableInfo("beat_hash", beatHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.persistence.room.util.TableInfo existingBeatHash = android.arch.persistence.room.util.TableInfo.read(db, "beat_hash");
                if (!expectedBeatHash.equals(existingBeatHash)) {
                    throw new IllegalStateException("Migration didn't properly handle beat_hash(com.alrelin.veepnnew.data.global.models.BeatHash).\n Expected:\n" + expectedBeatHash + "\n Found:\n" + existingBeatHash);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> channelHashColumns = new HashMap<>(2);
                channelHashColumns.put("version", new android.arch.persistence.room.util.TableInfo.Column("version", "INTEGER", true, 1));
                channelHashColumns.put("hash", new android.arch.persistence.room.util.TableInfo.Column("hash", "TEXT", true, 0));
                android.arch.persistence.room.util.TableInfo expectedChannelHash = new android.arch.persistence.room.util.TableInfo("channel_hash", channelHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.persistence.room.util.TableInfo existingChannelHash = android.arch.persistence.room.util.TableInfo.read(db, "channel_hash");
                if (!expectedChannelHash.equals(existingChannelHash)) {
                    throw new IllegalStateException("Migration didn't properly handle channel_hash(com.alrelin.veepnnew.data.global.models.ChannelHash).\n Expected:\n" + expectedChannelHash + "\n Found:\n" + existingChannelHash);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> dataHashColumns = new HashMap<>(2);
                dataHashColumns.put("version", new android.arch.persistence.room.util.TableInfo.Column("version", "INTEGER", true, 1));
                dataHashColumns.put("hash", new android.arch.persistence.room.util.TableInfo.Column("hash", "TEXT", true, 0));
                android.arch.persistence.room.util.TableInfo expectedDataHash = new android.arch.persistence.room.util.TableInfo("data_hash", dataHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.persistence.room.util.TableInfo existingDataHash = android.arch.persistence.room.util.TableInfo.read(db, "data_hash");
                if (!expectedDataHash.equals(existingDataHash)) {
                    throw new IllegalStateException("Migration didn't properly handle data_hash(com.alrelin.veepnnew.data.global.models.DataHash).\n Expected:\n" + expectedDataHash + "\n Found:\n" + existingDataHash);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> transformHashColumns = new HashMap<>(2);
                transformHashColumns.put("version", new android.arch.persistence.room.util.TableInfo.Column("version", "INTEGER", true, 1));
                transformHashColumns.put("hash", new android.arch.persistence.room.util.TableInfo.Column("hash", "TEXT", true, 0));
                android.arch.persistence.room.util.TableInfo expectedTransformHash = new android.arch.persistence.room.util.TableInfo("transform_hash", transformHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.persistence.room.util.TableInfo existingTransformHash = android.arch.persistence.room.util.TableInfo.read(db, "transform_hash");
                if (!expectedTransformHash.equals(existingTransformHash)) {
                    throw new IllegalStateException("Migration didn't properly handle transform_hash(com.alrelin.veepnnew.data.global.models.TransformHash).\n Expected:\n" + expectedTransformHash + "\n Found:\n" + existingTransformHash);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> xorHashColumns = new HashMap<>(2);
                xorHashColumns.put("version", new android.arch.persistence.room.util.TableInfo.Column("version", "INTEGER", true, 1));
                xorHashColumns.put("hash", new android.arch.persistence.room.util.TableInfo.Column("hash", "TEXT", true, 0));
                android.arch.persistence.room.util.TableInfo expectedXorHash = new android.arch.persistence.room.util.TableInfo("xor_hash", xorHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.persistence.room.util.TableInfo existingXorHash = android.arch.persistence.room.util.TableInfo.read(db, "xor_hash");
                if (!expectedXorHash.equals(existingXorHash)) {
                    throw new IllegalStateException("Migration didn't properly handle xor_hash(com.alrelin.veepnnew.data.global.models.XorHash).\n Expected:\n" + expectedXorHash + "\n Found:\n" + existingXorHash);
                }
            }
        }, "415af939cf5ee4be235b073289be0182", "bbb0031f0f32a4f62c936c1eaed86975");
        // The name comes from configuration.name, where null gives an in-memory database, and all
        // open, create and upgrade events are routed to openHelper.
        android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        // Building the helper does not open the file; tables are created or checked on the first
        // request for a readable or writable database.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * RoomDatabase calls this while it is being constructed, before onOpen; observers of a table
     * left out of this list would get no change notices for it.
     */
    @Override // android.arch.persistence.room.RoomDatabase
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        // These are the same eight tables that createAllTables creates. room_master_table is
        // left out.
        return new android.arch.persistence.room.InvalidationTracker(this, "amounts", "counters", "anchor_hash", "beat_hash", "channel_hash", "data_hash", "transform_hash", "xor_hash");
    }

    /**
     * Deletes every row of the eight tables but keeps the tables themselves and room_master_table.
     */
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, before any database
        // work starts.
        super.assertNotMainThread();
        final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `amounts`");
            _db.execSQL("DELETE FROM `counters`");
            _db.execSQL("DELETE FROM `anchor_hash`");
            _db.execSQL("DELETE FROM `beat_hash`");
            _db.execSQL("DELETE FROM `channel_hash`");
            _db.execSQL("DELETE FROM `data_hash`");
            _db.execSQL("DELETE FROM `transform_hash`");
            _db.execSQL("DELETE FROM `xor_hash`");
            // Without this mark endTransaction rolls back, so an exception from any DELETE leaves
            // all eight tables as they were.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM rebuilds the file to release pages freed by the deletes, but SQLite rejects
            // it inside a transaction, so it is skipped when the caller already held a transaction
            // open around this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read returns the cached dao once set, and the
     * lock makes concurrent first calls build only one VersionHashDaoImpl.
     */
    @Override // com.alrelin.veepnnew.data.local.asset.AssetDatabase
    public AssetDao assetDao() {
        AssetDao assetDao;
        if (this.assetDao != null) {
            return this.assetDao;
        }
        synchronized (this) {
            if (this.assetDao == null) {
                this.assetDao = new VersionHashDaoImpl(this);
            }
            // Read into the local while the lock is held, so each call returns the dao it saw set.
            assetDao = this.assetDao;
        }
        return assetDao;
    }
}
