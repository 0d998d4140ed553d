/*
 * Serves eight tables: amounts and counters, each with an _id and one integer column, and six hash
 * tables, each with a version and one text column. The constructor builds, for each table, one
 * insert adapter, one replace adapter and one delete statement from fixed SQL; each public method
 * passes one of them, or a SELECT with a row reader, to the shared insert, delete, readAll and
 * readVersion helpers. Writes run inside a transaction, and cursors and statements are closed and
 * released in finally blocks, so an exception leaves nothing open.
 */
package com.alrelin.veepnnew.data.local.asset;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.alrelin.veepnnew.data.model.Amounts;
import com.alrelin.veepnnew.data.model.AnchorHash;
import com.alrelin.veepnnew.data.model.BeatHash;
import com.alrelin.veepnnew.data.model.ChannelHash;
import com.alrelin.veepnnew.data.model.Counters;
import com.alrelin.veepnnew.data.model.DataHash;
import com.alrelin.veepnnew.data.model.TransformHash;
import com.alrelin.veepnnew.data.model.XorHash;

import java.util.ArrayList;
import java.util.List;

/**
 * The AssetDao of AssetDatabase_Impl, on Room's runtime classes: insert* adds rows (OR ABORT),
 * upsert* adds or replaces them (OR REPLACE), delete* empties the table and get* reads it back.
 * Every table goes through the same few helpers below.
 */
public class VersionHashDaoImpl implements AssetDao {
    /**
     * Every adapter, statement and query below runs on this database.
     */
    private final RoomDatabase database;
    /**
     * Adapters and statements are built once here and reused on every call.
     */
    private final EntityInsertionAdapter<Amounts> insertAmountsAdapter;
    private final EntityInsertionAdapter<Amounts> upsertAmountsAdapter;
    private final SharedSQLiteStatement deleteAmountsStatement;
    private final EntityInsertionAdapter<Counters> insertCountersAdapter;
    private final EntityInsertionAdapter<Counters> upsertCountersAdapter;
    private final SharedSQLiteStatement deleteCountersStatement;
    private final EntityInsertionAdapter<AnchorHash> insertAnchorHashAdapter;
    private final EntityInsertionAdapter<AnchorHash> upsertAnchorHashAdapter;
    private final SharedSQLiteStatement deleteAnchorHashStatement;
    private final EntityInsertionAdapter<BeatHash> insertBeatHashAdapter;
    private final EntityInsertionAdapter<BeatHash> upsertBeatHashAdapter;
    private final SharedSQLiteStatement deleteBeatHashStatement;
    private final EntityInsertionAdapter<ChannelHash> insertChannelHashAdapter;
    private final EntityInsertionAdapter<ChannelHash> upsertChannelHashAdapter;
    private final SharedSQLiteStatement deleteChannelHashStatement;
    private final EntityInsertionAdapter<DataHash> insertDataHashAdapter;
    private final EntityInsertionAdapter<DataHash> upsertDataHashAdapter;
    private final SharedSQLiteStatement deleteDataHashStatement;
    private final EntityInsertionAdapter<TransformHash> insertTransformHashAdapter;
    private final EntityInsertionAdapter<TransformHash> upsertTransformHashAdapter;
    private final SharedSQLiteStatement deleteTransformHashStatement;
    private final EntityInsertionAdapter<XorHash> insertXorHashAdapter;
    private final EntityInsertionAdapter<XorHash> upsertXorHashAdapter;
    private final SharedSQLiteStatement deleteXorHashStatement;

    public VersionHashDaoImpl(RoomDatabase database) {
        this.database = database;
        // nullif(?, 0) sends NULL in place of an id of 0; any other id, say 3, is written as
        // given.
        this.insertAmountsAdapter = adapter("INSERT OR ABORT INTO `amounts`(`_id`,`amount`) VALUES (nullif(?, 0),?)",
                (stmt, value) -> bindRow(stmt, value.getId(), value.getAmount()));
        // With OR REPLACE, a row that breaks a uniqueness rule of the table replaces the old row
        // instead of failing the call.
        this.upsertAmountsAdapter = adapter("INSERT OR REPLACE INTO `amounts`(`_id`,`amount`) VALUES (nullif(?, 0),?)",
                (stmt, value) -> bindRow(stmt, value.getId(), value.getAmount()));
        // No WHERE clause, so every row of the table goes.
        this.deleteAmountsStatement = statement("DELETE FROM amounts");
        this.insertCountersAdapter = adapter("INSERT OR ABORT INTO `counters`(`_id`,`count`) VALUES (nullif(?, 0),?)",
                (stmt, value) -> bindRow(stmt, value.getId(), value.getCount()));
        this.upsertCountersAdapter = adapter("INSERT OR REPLACE INTO `counters`(`_id`,`count`) VALUES (nullif(?, 0),?)",
                (stmt, value) -> bindRow(stmt, value.getId(), value.getCount()));
        this.deleteCountersStatement = statement("DELETE FROM counters");
        // Hash rows bind the version as given, with no nullif, so a version of 0 is stored as 0.
        this.insertAnchorHashAdapter = adapter("INSERT OR ABORT INTO `anchor_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.upsertAnchorHashAdapter = adapter("INSERT OR REPLACE INTO `anchor_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.deleteAnchorHashStatement = statement("DELETE FROM anchor_hash");
        this.insertBeatHashAdapter = adapter("INSERT OR ABORT INTO `beat_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.upsertBeatHashAdapter = adapter("INSERT OR REPLACE INTO `beat_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.deleteBeatHashStatement = statement("DELETE FROM beat_hash");
        this.insertChannelHashAdapter = adapter("INSERT OR ABORT INTO `channel_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.upsertChannelHashAdapter = adapter("INSERT OR REPLACE INTO `channel_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.deleteChannelHashStatement = statement("DELETE FROM channel_hash");
        this.insertDataHashAdapter = adapter("INSERT OR ABORT INTO `data_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.upsertDataHashAdapter = adapter("INSERT OR REPLACE INTO `data_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.deleteDataHashStatement = statement("DELETE FROM data_hash");
        this.insertTransformHashAdapter = adapter("INSERT OR ABORT INTO `transform_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.upsertTransformHashAdapter = adapter("INSERT OR REPLACE INTO `transform_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.deleteTransformHashStatement = statement("DELETE FROM transform_hash");
        this.insertXorHashAdapter = adapter("INSERT OR ABORT INTO `xor_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.upsertXorHashAdapter = adapter("INSERT OR REPLACE INTO `xor_hash`(`version`,`hash`) VALUES (?,?)",
                (stmt, value) -> bindHash(stmt, value.getVersion(), value.getHash()));
        this.deleteXorHashStatement = statement("DELETE FROM xor_hash");
    }

    @Override
    public List<Amounts> getAmounts() {
        // Returns all rows in the order the query yields them; DGAGatewayImpl reads only the
        // first.
        return readAll("SELECT * FROM amounts", cursor -> new Amounts(
                cursor.getInt(cursor.getColumnIndexOrThrow("_id")), cursor.getInt(cursor.getColumnIndexOrThrow("amount"))));
    }

    @Override
    public void insertAmounts(List<Amounts> rows) {
        // OR ABORT: one clashing row throws, and since the transaction in insert is then never
        // marked successful, every row of the list is rolled back.
        insert(insertAmountsAdapter, rows);
    }

    @Override
    public void upsertAmounts(List<Amounts> rows) {
        insert(upsertAmountsAdapter, rows);
    }

    @Override
    public void deleteAmounts() {
        delete(deleteAmountsStatement);
    }

    @Override
    public List<Counters> getCounters() {
        return readAll("SELECT * FROM counters", cursor -> new Counters(
                cursor.getInt(cursor.getColumnIndexOrThrow("_id")), cursor.getInt(cursor.getColumnIndexOrThrow("count"))));
    }

    @Override
    public void insertCounters(List<Counters> rows) {
        insert(insertCountersAdapter, rows);
    }

    @Override
    public void upsertCounters(List<Counters> rows) {
        insert(upsertCountersAdapter, rows);
    }

    @Override
    public void deleteCounters() {
        delete(deleteCountersStatement);
    }

    @Override
    public AnchorHash getAnchorHash(int version) {
        // Null when no row carries that version.
        return readVersion("SELECT * FROM anchor_hash WHERE version = ?", version, cursor -> new AnchorHash(
                cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getString(cursor.getColumnIndexOrThrow("hash"))));
    }

    @Override
    public void insertAnchorHash(List<AnchorHash> rows) {
        insert(insertAnchorHashAdapter, rows);
    }

    @Override
    public void upsertAnchorHash(List<AnchorHash> rows) {
        insert(upsertAnchorHashAdapter, rows);
    }

    @Override
    public void deleteAnchorHash() {
        delete(deleteAnchorHashStatement);
    }

    @Override
    public BeatHash getBeatHash(int version) {
        return readVersion("SELECT * FROM beat_hash WHERE version = ?", version, cursor -> new BeatHash(
                cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getString(cursor.getColumnIndexOrThrow("hash"))));
    }

    @Override
    public void insertBeatHash(List<BeatHash> rows) {
        insert(insertBeatHashAdapter, rows);
    }

    @Override
    public void upsertBeatHash(List<BeatHash> rows) {
        insert(upsertBeatHashAdapter, rows);
    }

    @Override
    public void deleteBeatHash() {
        delete(deleteBeatHashStatement);
    }

    @Override
    public ChannelHash getChannelHash(int version) {
        return readVersion("SELECT * FROM channel_hash WHERE version = ?", version, cursor -> new ChannelHash(
                cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getString(cursor.getColumnIndexOrThrow("hash"))));
    }

    @Override
    public void insertChannelHash(List<ChannelHash> rows) {
        insert(insertChannelHashAdapter, rows);
    }

    @Override
    public void upsertChannelHash(List<ChannelHash> rows) {
        insert(upsertChannelHashAdapter, rows);
    }

    @Override
    public void deleteChannelHash() {
        delete(deleteChannelHashStatement);
    }

    @Override
    public DataHash getDataHash(int version) {
        return readVersion("SELECT * FROM data_hash WHERE version = ?", version, cursor -> new DataHash(
                cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getString(cursor.getColumnIndexOrThrow("hash"))));
    }

    @Override
    public void insertDataHash(List<DataHash> rows) {
        insert(insertDataHashAdapter, rows);
    }

    @Override
    public void upsertDataHash(List<DataHash> rows) {
        insert(upsertDataHashAdapter, rows);
    }

    @Override
    public void deleteDataHash() {
        delete(deleteDataHashStatement);
    }

    @Override
    public TransformHash getTransformHash(int version) {
        return readVersion("SELECT * FROM transform_hash WHERE version = ?", version, cursor -> new TransformHash(
                cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getString(cursor.getColumnIndexOrThrow("hash"))));
    }

    @Override
    public void insertTransformHash(List<TransformHash> rows) {
        insert(insertTransformHashAdapter, rows);
    }

    @Override
    public void upsertTransformHash(List<TransformHash> rows) {
        insert(upsertTransformHashAdapter, rows);
    }

    @Override
    public void deleteTransformHash() {
        delete(deleteTransformHashStatement);
    }

    @Override
    public XorHash getXorHash(int version) {
        return readVersion("SELECT * FROM xor_hash WHERE version = ?", version, cursor -> new XorHash(
                cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getString(cursor.getColumnIndexOrThrow("hash"))));
    }

    @Override
    public void insertXorHash(List<XorHash> rows) {
        insert(insertXorHashAdapter, rows);
    }

    @Override
    public void upsertXorHash(List<XorHash> rows) {
        insert(upsertXorHashAdapter, rows);
    }

    @Override
    public void deleteXorHash() {
        delete(deleteXorHashStatement);
    }

    /**
     * Lets one generic adapter helper bind any entity type through a lambda.
     */
    private interface Binder<T> {
        void bind(SupportSQLiteStatement stmt, T value);
    }

    /**
     * Turns the cursor's current row into one entity.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * The returned adapter compiles query and, for each row, fills its placeholders through
     * binder.
     */
    private <T> EntityInsertionAdapter<T> adapter(String query, Binder<T> binder) {
        return new EntityInsertionAdapter<T>(database) {
            @Override
            public String createQuery() {
                return query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, T value) {
                binder.bind(stmt, value);
            }
        };
    }

    /**
     * Wraps a fixed statement with no arguments, used here for the table-wide deletes.
     */
    private SharedSQLiteStatement statement(String query) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return query;
            }
        };
    }

    private static void bindRow(SupportSQLiteStatement stmt, int id, int value) {
        // Bind indexes start at 1 and follow the placeholders in order: the id first, then the
        // value.
        stmt.bindLong(1, id);
        stmt.bindLong(2, value);
    }

    private static void bindHash(SupportSQLiteStatement stmt, int version, String hash) {
        stmt.bindLong(1, version);
        // A null hash is written as SQL NULL.
        if (hash == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, hash);
        }
    }

    /**
     * The rows of one call go in together or not at all.
     */
    private <T> void insert(EntityInsertionAdapter<T> adapter, List<T> rows) {
        database.beginTransaction();
        try {
            adapter.insert(rows);
            // Reached only when every row went in; otherwise endTransaction rolls the batch back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void delete(SharedSQLiteStatement statement) {
        // Acquired before the transaction and released after it ends, in finally, so the shared
        // statement is returned even when the delete throws.
        SupportSQLiteStatement stmt = statement.acquire();
        database.beginTransaction();
        try {
            // The count of removed rows is not used; an empty table is simply left empty.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(stmt);
        }
    }

    private <T> List<T> readAll(String query, RowReader<T> reader) {
        // 0 arguments: the query has no placeholders.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        Cursor cursor = database.query(statement);
        try {
            // Sized to the row count, so the list never grows while filling; an empty table yields
            // an empty list, never null.
            List<T> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(reader.read(cursor));
            }
            return result;
        } finally {
            // The cursor is closed before the query is released, on both success and failure.
            cursor.close();
            statement.release();
        }
    }

    /** The row of [version], or null without one. */
    private <T> T readVersion(String query, int version, RowReader<T> reader) {
        // One argument, the version, bound to the single placeholder.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindLong(1, version);
        Cursor cursor = database.query(statement);
        try {
            // moveToFirst is false on an empty result, which gives null; when several rows share a
            // version, only the first is read.
            return cursor.moveToFirst() ? reader.read(cursor) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
