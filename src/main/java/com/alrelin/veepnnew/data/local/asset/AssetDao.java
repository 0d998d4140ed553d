/*
 * Declares read, insert, upsert and delete operations for eight local tables: two tables of single
 * integers and six tables that each map an integer version to a hash string. Every table gets the
 * same four operation kinds, with one read, one insert, one upsert and one delete that takes no
 * arguments. The nested helpers chain a table's delete and upsert into a full replacement. They
 * take the dao as a parameter, so any implementation of the interface can use them.
 */
package com.alrelin.veepnnew.data.local.asset;

import com.alrelin.veepnnew.data.model.AnchorHash;
import com.alrelin.veepnnew.data.model.Amounts;
import com.alrelin.veepnnew.data.model.BeatHash;
import com.alrelin.veepnnew.data.model.ChannelHash;
import com.alrelin.veepnnew.data.model.Counters;
import com.alrelin.veepnnew.data.model.DataHash;
import com.alrelin.veepnnew.data.model.TransformHash;
import com.alrelin.veepnnew.data.model.XorHash;

import java.util.List;

public interface AssetDao {

    /**
     * amounts and counters are keyed only by an autoincrement _id, so their reads take no argument
     * and their rows have no natural key to look up by.
     */
    List<Amounts> getAmounts();

    void insertAmounts(List<Amounts> rows);

    void upsertAmounts(List<Amounts> rows);

    void deleteAmounts();

    void insertCounters(List<Counters> rows);

    List<Counters> getCounters();

    void upsertCounters(List<Counters> rows);

    void deleteCounters();

    /**
     * version is the primary key of each hash table in AssetDatabase_Impl, so at most one row can
     * match a given version.
     */
    AnchorHash getAnchorHash(int version);

    void insertAnchorHash(List<AnchorHash> rows);

    void upsertAnchorHash(List<AnchorHash> rows);

    void deleteAnchorHash();

    BeatHash getBeatHash(int version);

    void insertBeatHash(List<BeatHash> rows);

    void upsertBeatHash(List<BeatHash> rows);

    void deleteBeatHash();

    ChannelHash getChannelHash(int version);

    void insertChannelHash(List<ChannelHash> rows);

    void upsertChannelHash(List<ChannelHash> rows);

    void deleteChannelHash();

    DataHash getDataHash(int version);

    void insertDataHash(List<DataHash> rows);

    void upsertDataHash(List<DataHash> rows);

    void deleteDataHash();

    TransformHash getTransformHash(int version);

    void insertTransformHash(List<TransformHash> rows);

    void upsertTransformHash(List<TransformHash> rows);

    void deleteTransformHash();

    XorHash getXorHash(int version);

    void insertXorHash(List<XorHash> rows);

    void upsertXorHash(List<XorHash> rows);

    void deleteXorHash();

    // Each helper clears its table and then writes the given rows.
    final class DefaultImpls {
        /**
         * The delete runs before the upsert whatever data holds, and the two calls share no
         * transaction here, so a caller that needs one atomic swap must open the transaction
         * around this call.
         */
        public static void replaceAmounts(AssetDao dao, List<Amounts> data) {
            dao.deleteAmounts();
            dao.upsertAmounts(data);
        }

        public static void replaceCounters(AssetDao dao, List<Counters> data) {
            dao.deleteCounters();
            dao.upsertCounters(data);
        }

        public static void replaceAnchorHash(AssetDao dao, List<AnchorHash> data) {
            dao.deleteAnchorHash();
            dao.upsertAnchorHash(data);
        }

        public static void replaceBeatHash(AssetDao dao, List<BeatHash> data) {
            dao.deleteBeatHash();
            dao.upsertBeatHash(data);
        }

        public static void replaceChannelHash(AssetDao dao, List<ChannelHash> data) {
            dao.deleteChannelHash();
            dao.upsertChannelHash(data);
        }

        public static void replaceDataHash(AssetDao dao, List<DataHash> data) {
            dao.deleteDataHash();
            dao.upsertDataHash(data);
        }

        public static void replaceTransformHash(AssetDao dao, List<TransformHash> data) {
            dao.deleteTransformHash();
            dao.upsertTransformHash(data);
        }

        public static void replaceXorHash(AssetDao dao, List<XorHash> data) {
            dao.deleteXorHash();
            dao.upsertXorHash(data);
        }
    }
}
