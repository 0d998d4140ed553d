package com.alrelin.veepnnew.data

import com.alrelin.veepnnew.core.repository.HashDao
import com.alrelin.veepnnew.data.dispatcher.MappersKt
import com.alrelin.veepnnew.data.local.asset.AssetDao
import com.alrelin.veepnnew.data.model.Amounts
import com.alrelin.veepnnew.data.model.AnchorHash
import com.alrelin.veepnnew.data.model.BeatHash
import com.alrelin.veepnnew.data.model.ChannelHash
import com.alrelin.veepnnew.data.model.Counters
import com.alrelin.veepnnew.data.model.DGAUpdateData
import com.alrelin.veepnnew.data.model.DataHash
import com.alrelin.veepnnew.data.model.TransformHash
import com.alrelin.veepnnew.data.model.XorHash
import com.alrelin.veepnnew.data.repository.settings.FavoritesStore
import com.alrelin.veepnnew.model.DgaUpdate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

/**
 * The server-finding dictionary. A dictionary file (DGAUpdateData JSON) holds a version, a period
 * length in days (span), the number of addresses to try per period (attempt) and up to six word
 * lists (items). It is stored as given in the asset database: the period in amounts and the
 * attempts in counters, both under the version as id, and each word list, as JSON, in one of the
 * six hash tables in their order. The address for a period and an attempt joins one word of each
 * list, each list stepping through its words with the period and the attempt.
 */
class DGAGatewayImpl : HashDao, KoinComponent {
    private val dao: AssetDao by inject()
    private val remote: FavoritesStore by inject()
    private val gson = Gson()

    override fun findHash(path: String): DgaUpdate =
        MappersKt.toDomainDgaUpdate(gson.fromJson(File(path).readText(), DGAUpdateData::class.java))

    override fun insert(update: DgaUpdate) {
        val version = update.version
        val lists = update.items.map { gson.toJson(it) }
        AssetDao.DefaultImpls.replaceAmounts(dao, listOf(Amounts(version, update.period)))
        AssetDao.DefaultImpls.replaceCounters(dao, listOf(Counters(version, update.tryCount)))
        AssetDao.DefaultImpls.replaceAnchorHash(dao, lists.getOrNull(0)?.let { listOf(AnchorHash(version, it)) } ?: emptyList())
        AssetDao.DefaultImpls.replaceBeatHash(dao, lists.getOrNull(1)?.let { listOf(BeatHash(version, it)) } ?: emptyList())
        AssetDao.DefaultImpls.replaceChannelHash(dao, lists.getOrNull(2)?.let { listOf(ChannelHash(version, it)) } ?: emptyList())
        AssetDao.DefaultImpls.replaceDataHash(dao, lists.getOrNull(3)?.let { listOf(DataHash(version, it)) } ?: emptyList())
        AssetDao.DefaultImpls.replaceTransformHash(dao, lists.getOrNull(4)?.let { listOf(TransformHash(version, it)) } ?: emptyList())
        AssetDao.DefaultImpls.replaceXorHash(dao, lists.getOrNull(5)?.let { listOf(XorHash(version, it)) } ?: emptyList())
    }

    override fun clear() {
        dao.deleteAmounts()
        dao.deleteCounters()
        dao.deleteAnchorHash()
        dao.deleteBeatHash()
        dao.deleteChannelHash()
        dao.deleteDataHash()
        dao.deleteTransformHash()
        dao.deleteXorHash()
        remote.clearFavorites()
    }

    override fun getVersion(): Int = dao.amounts.firstOrNull()?.id ?: 0

    override fun getLimit(): Int = dao.amounts.firstOrNull()?.amount ?: 0

    override fun getCount(): Int = dao.counters.firstOrNull()?.count ?: 0

    override fun isReady(): Boolean = enabled && getVersion() != 0 && getCount() > 0

    override fun setEnabled(enabled: Boolean) {
        Companion.enabled = enabled
    }

    /** The address for period [period] (-1: the current one) and attempt [attempt]. */
    override fun getDomain(period: Int, attempt: Int): String {
        val version = getVersion()
        val lists = listOfNotNull(
            dao.getAnchorHash(version)?.hash, dao.getBeatHash(version)?.hash, dao.getChannelHash(version)?.hash,
            dao.getDataHash(version)?.hash, dao.getTransformHash(version)?.hash, dao.getXorHash(version)?.hash
        ).map { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
        val step = (if (period == -1) currentPeriod() else period.toLong()) * getCount() + attempt
        return lists.joinToString("") { words -> words[(step % words.size).toInt()] }
    }

    private fun currentPeriod(): Long {
        val days = System.currentTimeMillis() / (24 * 60 * 60 * 1000L)
        return if (getLimit() > 0) days / getLimit() else 0
    }

    override suspend fun exists(domain: String): Boolean = remote.isFavorite(domain)

    override suspend fun getAllIds(): List<Long> = remote.getFavoriteIds()

    companion object {
        // Shared by every instance: the VPN screen switches the lookup, the dispatcher reads it.
        @Volatile
        private var enabled = true
    }
}
