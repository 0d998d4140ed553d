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
 * The AssetDao of AssetDatabase_Impl, in the form Room generates: insert* adds rows (OR ABORT),
 * upsert* adds or replaces them (OR REPLACE), delete* empties the table and get* reads it back.
 */
public class VersionHashDaoImpl implements AssetDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAmountsAdapter;
    private final EntityInsertionAdapter upsertAmountsAdapter;
    private final SharedSQLiteStatement deleteAmountsStatement;
    private final EntityInsertionAdapter insertCountersAdapter;
    private final EntityInsertionAdapter upsertCountersAdapter;
    private final SharedSQLiteStatement deleteCountersStatement;
    private final EntityInsertionAdapter insertAnchorHashAdapter;
    private final EntityInsertionAdapter upsertAnchorHashAdapter;
    private final SharedSQLiteStatement deleteAnchorHashStatement;
    private final EntityInsertionAdapter insertBeatHashAdapter;
    private final EntityInsertionAdapter upsertBeatHashAdapter;
    private final SharedSQLiteStatement deleteBeatHashStatement;
    private final EntityInsertionAdapter insertChannelHashAdapter;
    private final EntityInsertionAdapter upsertChannelHashAdapter;
    private final SharedSQLiteStatement deleteChannelHashStatement;
    private final EntityInsertionAdapter insertDataHashAdapter;
    private final EntityInsertionAdapter upsertDataHashAdapter;
    private final SharedSQLiteStatement deleteDataHashStatement;
    private final EntityInsertionAdapter insertTransformHashAdapter;
    private final EntityInsertionAdapter upsertTransformHashAdapter;
    private final SharedSQLiteStatement deleteTransformHashStatement;
    private final EntityInsertionAdapter insertXorHashAdapter;
    private final EntityInsertionAdapter upsertXorHashAdapter;
    private final SharedSQLiteStatement deleteXorHashStatement;

    public VersionHashDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAmountsAdapter = new EntityInsertionAdapter<Amounts>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `amounts`(`_id`,`amount`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Amounts value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getAmount());
            }
        };
        this.upsertAmountsAdapter = new EntityInsertionAdapter<Amounts>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `amounts`(`_id`,`amount`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Amounts value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getAmount());
            }
        };
        this.deleteAmountsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM amounts";
            }
        };
        this.insertCountersAdapter = new EntityInsertionAdapter<Counters>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `counters`(`_id`,`count`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Counters value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCount());
            }
        };
        this.upsertCountersAdapter = new EntityInsertionAdapter<Counters>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `counters`(`_id`,`count`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Counters value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCount());
            }
        };
        this.deleteCountersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM counters";
            }
        };
        this.insertAnchorHashAdapter = new EntityInsertionAdapter<AnchorHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `anchor_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnchorHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.upsertAnchorHashAdapter = new EntityInsertionAdapter<AnchorHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `anchor_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnchorHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.deleteAnchorHashStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM anchor_hash";
            }
        };
        this.insertBeatHashAdapter = new EntityInsertionAdapter<BeatHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `beat_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BeatHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.upsertBeatHashAdapter = new EntityInsertionAdapter<BeatHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `beat_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BeatHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.deleteBeatHashStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM beat_hash";
            }
        };
        this.insertChannelHashAdapter = new EntityInsertionAdapter<ChannelHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `channel_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.upsertChannelHashAdapter = new EntityInsertionAdapter<ChannelHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `channel_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.deleteChannelHashStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM channel_hash";
            }
        };
        this.insertDataHashAdapter = new EntityInsertionAdapter<DataHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `data_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.upsertDataHashAdapter = new EntityInsertionAdapter<DataHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `data_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.deleteDataHashStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM data_hash";
            }
        };
        this.insertTransformHashAdapter = new EntityInsertionAdapter<TransformHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `transform_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TransformHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.upsertTransformHashAdapter = new EntityInsertionAdapter<TransformHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transform_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TransformHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.deleteTransformHashStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM transform_hash";
            }
        };
        this.insertXorHashAdapter = new EntityInsertionAdapter<XorHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `xor_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, XorHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.upsertXorHashAdapter = new EntityInsertionAdapter<XorHash>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `xor_hash`(`version`,`hash`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, XorHash value) {
                stmt.bindLong(1, value.getVersion());
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
            }
        };
        this.deleteXorHashStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM xor_hash";
            }
        };
    }

    @Override
    public List<Amounts> getAmounts() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM amounts", 0);
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
            List<Amounts> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new Amounts(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfAmount)));
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertAmounts(List<Amounts> version) {
        this.database.beginTransaction();
        try {
            this.insertAmountsAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertAmounts(List<Amounts> version) {
        this.database.beginTransaction();
        try {
            this.upsertAmountsAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAmounts() {
        SupportSQLiteStatement _stmt = this.deleteAmountsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAmountsStatement.release(_stmt);
        }
    }

    @Override
    public void insertCounters(List<Counters> version) {
        this.database.beginTransaction();
        try {
            this.insertCountersAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Counters> getCounters() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM counters", 0);
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            List<Counters> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new Counters(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfCount)));
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void upsertCounters(List<Counters> version) {
        this.database.beginTransaction();
        try {
            this.upsertCountersAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteCounters() {
        SupportSQLiteStatement _stmt = this.deleteCountersStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteCountersStatement.release(_stmt);
        }
    }

    @Override
    public AnchorHash getAnchorHash(int version) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM anchor_hash WHERE version = ?", 1);
        statement.bindLong(1, version);
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
            if (_cursor.moveToFirst()) {
                return new AnchorHash(_cursor.getInt(_cursorIndexOfVersion), _cursor.getString(_cursorIndexOfHash));
            }
            return null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertAnchorHash(List<AnchorHash> version) {
        this.database.beginTransaction();
        try {
            this.insertAnchorHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertAnchorHash(List<AnchorHash> version) {
        this.database.beginTransaction();
        try {
            this.upsertAnchorHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAnchorHash() {
        SupportSQLiteStatement _stmt = this.deleteAnchorHashStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAnchorHashStatement.release(_stmt);
        }
    }

    @Override
    public BeatHash getBeatHash(int version) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM beat_hash WHERE version = ?", 1);
        statement.bindLong(1, version);
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
            if (_cursor.moveToFirst()) {
                return new BeatHash(_cursor.getInt(_cursorIndexOfVersion), _cursor.getString(_cursorIndexOfHash));
            }
            return null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertBeatHash(List<BeatHash> version) {
        this.database.beginTransaction();
        try {
            this.insertBeatHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertBeatHash(List<BeatHash> version) {
        this.database.beginTransaction();
        try {
            this.upsertBeatHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteBeatHash() {
        SupportSQLiteStatement _stmt = this.deleteBeatHashStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBeatHashStatement.release(_stmt);
        }
    }

    @Override
    public ChannelHash getChannelHash(int version) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM channel_hash WHERE version = ?", 1);
        statement.bindLong(1, version);
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
            if (_cursor.moveToFirst()) {
                return new ChannelHash(_cursor.getInt(_cursorIndexOfVersion), _cursor.getString(_cursorIndexOfHash));
            }
            return null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertChannelHash(List<ChannelHash> version) {
        this.database.beginTransaction();
        try {
            this.insertChannelHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertChannelHash(List<ChannelHash> version) {
        this.database.beginTransaction();
        try {
            this.upsertChannelHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteChannelHash() {
        SupportSQLiteStatement _stmt = this.deleteChannelHashStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteChannelHashStatement.release(_stmt);
        }
    }

    @Override
    public DataHash getDataHash(int version) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM data_hash WHERE version = ?", 1);
        statement.bindLong(1, version);
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
            if (_cursor.moveToFirst()) {
                return new DataHash(_cursor.getInt(_cursorIndexOfVersion), _cursor.getString(_cursorIndexOfHash));
            }
            return null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertDataHash(List<DataHash> version) {
        this.database.beginTransaction();
        try {
            this.insertDataHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertDataHash(List<DataHash> version) {
        this.database.beginTransaction();
        try {
            this.upsertDataHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteDataHash() {
        SupportSQLiteStatement _stmt = this.deleteDataHashStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteDataHashStatement.release(_stmt);
        }
    }

    @Override
    public TransformHash getTransformHash(int version) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM transform_hash WHERE version = ?", 1);
        statement.bindLong(1, version);
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
            if (_cursor.moveToFirst()) {
                return new TransformHash(_cursor.getInt(_cursorIndexOfVersion), _cursor.getString(_cursorIndexOfHash));
            }
            return null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertTransformHash(List<TransformHash> version) {
        this.database.beginTransaction();
        try {
            this.insertTransformHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertTransformHash(List<TransformHash> version) {
        this.database.beginTransaction();
        try {
            this.upsertTransformHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteTransformHash() {
        SupportSQLiteStatement _stmt = this.deleteTransformHashStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteTransformHashStatement.release(_stmt);
        }
    }

    @Override
    public XorHash getXorHash(int version) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM xor_hash WHERE version = ?", 1);
        statement.bindLong(1, version);
        Cursor _cursor = this.database.query(statement);
        try {
            int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
            if (_cursor.moveToFirst()) {
                return new XorHash(_cursor.getInt(_cursorIndexOfVersion), _cursor.getString(_cursorIndexOfHash));
            }
            return null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertXorHash(List<XorHash> version) {
        this.database.beginTransaction();
        try {
            this.insertXorHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertXorHash(List<XorHash> version) {
        this.database.beginTransaction();
        try {
            this.upsertXorHashAdapter.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteXorHash() {
        SupportSQLiteStatement _stmt = this.deleteXorHashStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteXorHashStatement.release(_stmt);
        }
    }
}
