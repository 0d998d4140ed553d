package com.alrelin.veepnnew.data.network

import com.alrelin.veepnnew.data.model.BaseResponseData
import com.alrelin.veepnnew.data.repository.settings.FavoritesStore
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The remote side of the server-finding dictionary: asks a candidate API address whether the
 * backend answers there, and remembers the addresses that did (ids are their order of discovery).
 */
class DGARepositoryApiImpl : FavoritesStore, KoinComponent {
    private val client: OkHttpClient by inject()

    override suspend fun isFavorite(id: String): Boolean {
        if (answered.contains(id)) return true
        val found = withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(id + "/api/repo/")
                    .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()
                client.newCall(request).execute().use { response ->
                    // The backend answers every route with its envelope, whatever the status.
                    Gson().fromJson(response.body()?.string(), BaseResponseData::class.java)?.errors != null
                }
            } catch (e: Exception) {
                false
            }
        }
        if (found) answered.add(id)
        return found
    }

    override suspend fun getFavoriteIds(): List<Long> = answered.indices.map { it.toLong() }

    override fun clearFavorites() = answered.clear()

    companion object {
        private val answered: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
