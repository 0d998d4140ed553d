package com.alrelin.veepnnew.data.local.asset;

import android.arch.b.b.f;
import android.arch.b.b.h;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Eight tables are managed here. Two have an autoincrementing _id plus one required integer. Six
 * are keyed by an integer version with a required text hash. Table names must agree across the
 * drop list, the create list, the checks in e and the list in c().
 */
public class AssetDatabase_Impl extends AssetDatabase {
    /**
     * Volatile, so a DAO set by one thread is seen fully built by threads that read it without
     * taking the lock.
     */
    private volatile AssetDao assetDao;

    @Override // android.arch.b.b.f
    protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
        // The first string passed after this callback is the same literal that b writes into
        // room_master_table. Keep the two identical.
        h openHelper = new h(configuration, new h.a_2(1) {
            @Override // android.arch.b.b.h.a_2
            public void a(android.arch.b.a.b_2 db) {
                // IF EXISTS means a table that is already gone is not an error. room_master_table
                // is not dropped here.
                db.c("DROP TABLE IF EXISTS `amounts`");
                db.c("DROP TABLE IF EXISTS `counters`");
                db.c("DROP TABLE IF EXISTS `anchor_hash`");
                db.c("DROP TABLE IF EXISTS `beat_hash`");
                db.c("DROP TABLE IF EXISTS `channel_hash`");
                db.c("DROP TABLE IF EXISTS `data_hash`");
                db.c("DROP TABLE IF EXISTS `transform_hash`");
                db.c("DROP TABLE IF EXISTS `xor_hash`");
            }

            @Override // android.arch.b.b.h.a_2
            public void b(android.arch.b.a.b_2 db) {
                // IF NOT EXISTS makes each statement do nothing for a table that already exists.
                // Column names, types, NOT NULL and keys must match what e expects, or e throws.
                db.c("CREATE TABLE IF NOT EXISTS `amounts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL)");
                db.c("CREATE TABLE IF NOT EXISTS `counters` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL)");
                db.c("CREATE TABLE IF NOT EXISTS `anchor_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.c("CREATE TABLE IF NOT EXISTS `beat_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.c("CREATE TABLE IF NOT EXISTS `channel_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.c("CREATE TABLE IF NOT EXISTS `data_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.c("CREATE TABLE IF NOT EXISTS `transform_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.c("CREATE TABLE IF NOT EXISTS `xor_hash` (`version` INTEGER NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`version`))");
                // INSERT OR REPLACE on id 42 keeps a single row with that id, however often this
                // runs.
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"415af939cf5ee4be235b073289be0182\")");
            }

            @Override // android.arch.b.b.h.a_2
            public void c(android.arch.b.a.b_2 db) {
                // The field is stored before a(db) and the callbacks run, so each of them sees db
                // already assigned.
                AssetDatabase_Impl.this.a = db;
                AssetDatabase_Impl.this.a(db);
                // When c is null, no callback runs. The size is read once, so entries added during
                // the loop are not visited.
                if (AssetDatabase_Impl.this.c != null) {
                    int size = AssetDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((f.b_2) AssetDatabase_Impl.this.c.get(i)).b(db);
                    }
                }
            }

            @Override // android.arch.b.b.h.a_2
            protected void d(android.arch.b.a.b_2 db) {
                // Same rule as above: a null c means no callback runs.
                if (AssetDatabase_Impl.this.c != null) {
                    int size = AssetDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((f.b_2) AssetDatabase_Impl.this.c.get(i)).a(db);
                    }
                }
            }

            @Override // android.arch.b.b.h.a_2
            protected void e(android.arch.b.a.b_2 db) {
                // Each block builds the expected shape of one table and compares it with what db
                // holds. The arguments mirror the CREATE statements. The boolean is true on every
                // column, and all columns are NOT NULL. The int is 1 only on the primary-key
                // column. The empty sets mean no foreign keys or indices are expected. Any edit to
                // a CREATE statement in b needs the matching edit here.
                HashMap<String, android.arch.b.b.b.a_2.a_3> amountsColumns = new HashMap<>(2);
                amountsColumns.put("_id", new android.arch.b.b.b.a_2.a_3("_id", "INTEGER", true, 1));
                amountsColumns.put("amount", new android.arch.b.b.b.a_2.a_3("amount", "INTEGER", true, 0));
                android.arch.b.b.b.a_2 expectedAmounts = new android.arch.b.b.b.a_2("amounts", amountsColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.b.b.b.a_2 existingAmounts = android.arch.b.b.b.a_2.a(db, "amounts");
                // The checks stop at the first table that differs. The exception text holds both
                // the expected and the found shape.
                if (!expectedAmounts.equals(existingAmounts)) {
                    throw new IllegalStateException("Migration didn't properly handle amounts(com.alrelin.veepnnew.data.global.models.Amounts).\n Expected:\n" + expectedAmounts + "\n Found:\n" + existingAmounts);
                }
                HashMap<String, android.arch.b.b.b.a_2.a_3> countersColumns = new HashMap<>(2);
                countersColumns.put("_id", new android.arch.b.b.b.a_2.a_3("_id", "INTEGER", true, 1));
                countersColumns.put("count", new android.arch.b.b.b.a_2.a_3("count", "INTEGER", true, 0));
                android.arch.b.b.b.a_2 expectedCounters = new android.arch.b.b.b.a_2("counters", countersColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.b.b.b.a_2 existingCounters = android.arch.b.b.b.a_2.a(db, "counters");
                if (!expectedCounters.equals(existingCounters)) {
                    throw new IllegalStateException("Migration didn't properly handle counters(com.alrelin.veepnnew.data.global.models.Counters).\n Expected:\n" + expectedCounters + "\n Found:\n" + existingCounters);
                }
                HashMap<String, android.arch.b.b.b.a_2.a_3> anchorHashColumns = new HashMap<>(2);
                anchorHashColumns.put("version", new android.arch.b.b.b.a_2.a_3("version", "INTEGER", true, 1));
                anchorHashColumns.put("hash", new android.arch.b.b.b.a_2.a_3("hash", "TEXT", true, 0));
                android.arch.b.b.b.a_2 expectedAnchorHash = new android.arch.b.b.b.a_2("anchor_hash", anchorHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.b.b.b.a_2 existingAnchorHash = android.arch.b.b.b.a_2.a(db, "anchor_hash");
                if (!expectedAnchorHash.equals(existingAnchorHash)) {
                    throw new IllegalStateException("Migration didn't properly handle anchor_hash(com.alrelin.veepnnew.data.global.models.AnchorHash).\n Expected:\n" + expectedAnchorHash + "\n Found:\n" + existingAnchorHash);
                }
                HashMap<String, android.arch.b.b.b.a_2.a_3> beatHashColumns = new HashMap<>(2);
                beatHashColumns.put("version", new android.arch.b.b.b.a_2.a_3("version", "INTEGER", true, 1));
                beatHashColumns.put("hash", new android.arch.b.b.b.a_2.a_3("hash", "TEXT", true, 0));
                android.arch.b.b.b.a_2 expectedBeatHash = new android.arch.b.b.b.a_2("beat_hash", beatHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.b.b.b.a_2 existingBeatHash = android.arch.b.b.b.a_2.a(db, "beat_hash");
                if (!expectedBeatHash.equals(existingBeatHash)) {
                    throw new IllegalStateException("Migration didn't properly handle beat_hash(com.alrelin.veepnnew.data.global.models.BeatHash).\n Expected:\n" + expectedBeatHash + "\n Found:\n" + existingBeatHash);
                }
                HashMap<String, android.arch.b.b.b.a_2.a_3> channelHashColumns = new HashMap<>(2);
                channelHashColumns.put("version", new android.arch.b.b.b.a_2.a_3("version", "INTEGER", true, 1));
                channelHashColumns.put("hash", new android.arch.b.b.b.a_2.a_3("hash", "TEXT", true, 0));
                android.arch.b.b.b.a_2 expectedChannelHash = new android.arch.b.b.b.a_2("channel_hash", channelHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.b.b.b.a_2 existingChannelHash = android.arch.b.b.b.a_2.a(db, "channel_hash");
                if (!expectedChannelHash.equals(existingChannelHash)) {
                    throw new IllegalStateException("Migration didn't properly handle channel_hash(com.alrelin.veepnnew.data.global.models.ChannelHash).\n Expected:\n" + expectedChannelHash + "\n Found:\n" + existingChannelHash);
                }
                HashMap<String, android.arch.b.b.b.a_2.a_3> dataHashColumns = new HashMap<>(2);
                dataHashColumns.put("version", new android.arch.b.b.b.a_2.a_3("version", "INTEGER", true, 1));
                dataHashColumns.put("hash", new android.arch.b.b.b.a_2.a_3("hash", "TEXT", true, 0));
                android.arch.b.b.b.a_2 expectedDataHash = new android.arch.b.b.b.a_2("data_hash", dataHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.b.b.b.a_2 existingDataHash = android.arch.b.b.b.a_2.a(db, "data_hash");
                if (!expectedDataHash.equals(existingDataHash)) {
                    throw new IllegalStateException("Migration didn't properly handle data_hash(com.alrelin.veepnnew.data.global.models.DataHash).\n Expected:\n" + expectedDataHash + "\n Found:\n" + existingDataHash);
                }
                HashMap<String, android.arch.b.b.b.a_2.a_3> transformHashColumns = new HashMap<>(2);
                transformHashColumns.put("version", new android.arch.b.b.b.a_2.a_3("version", "INTEGER", true, 1));
                transformHashColumns.put("hash", new android.arch.b.b.b.a_2.a_3("hash", "TEXT", true, 0));
                android.arch.b.b.b.a_2 expectedTransformHash = new android.arch.b.b.b.a_2("transform_hash", transformHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.b.b.b.a_2 existingTransformHash = android.arch.b.b.b.a_2.a(db, "transform_hash");
                if (!expectedTransformHash.equals(existingTransformHash)) {
                    throw new IllegalStateException("Migration didn't properly handle transform_hash(com.alrelin.veepnnew.data.global.models.TransformHash).\n Expected:\n" + expectedTransformHash + "\n Found:\n" + existingTransformHash);
                }
                HashMap<String, android.arch.b.b.b.a_2.a_3> xorHashColumns = new HashMap<>(2);
                xorHashColumns.put("version", new android.arch.b.b.b.a_2.a_3("version", "INTEGER", true, 1));
                xorHashColumns.put("hash", new android.arch.b.b.b.a_2.a_3("hash", "TEXT", true, 0));
                android.arch.b.b.b.a_2 expectedXorHash = new android.arch.b.b.b.a_2("xor_hash", xorHashColumns, new HashSet<>(0), new HashSet<>(0));
                android.arch.b.b.b.a_2 existingXorHash = android.arch.b.b.b.a_2.a(db, "xor_hash");
                if (!expectedXorHash.equals(existingXorHash)) {
                    throw new IllegalStateException("Migration didn't properly handle xor_hash(com.alrelin.veepnnew.data.global.models.XorHash).\n Expected:\n" + expectedXorHash + "\n Found:\n" + existingXorHash);
                }
            }
        }, "415af939cf5ee4be235b073289be0182", "bbb0031f0f32a4f62c936c1eaed86975");
        android.arch.b.a.c_2.b_2 helperConfiguration = android.arch.b.a.c_2.b_2.a(configuration.b).a(configuration.c).a(openHelper).a();
        return configuration.a.a(helperConfiguration);
    }

    @Override // android.arch.b.b.f
    protected android.arch.b.b.d_2 c() {
        // These are the same eight tables that b creates. room_master_table is left out.
        return new android.arch.b.b.d_2(this, "amounts", "counters", "anchor_hash", "beat_hash", "channel_hash", "data_hash", "transform_hash", "xor_hash");
    }

    @Override // com.alrelin.veepnnew.data.local.asset.AssetDatabase
    public AssetDao assetDao() {
        // This is double-checked creation. The unlocked read skips the lock once the DAO exists.
        // The second null check under the lock ensures only one instance is built, even if two
        // threads both pass the first check.
        AssetDao assetDao;
        if (this.assetDao != null) {
            return this.assetDao;
        }
        synchronized (this) {
            if (this.assetDao == null) {
                this.assetDao = new VersionHashDaoImpl(this);
            }
            // The value is copied to a local under the lock, so the method returns exactly what
            // was just checked.
            assetDao = this.assetDao;
        }
        return assetDao;
    }
}
