package com.alrelin.veepnnew.data.local

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Base of the SharedPreferences stores: entities are kept as Gson JSON under one key each.
 */
abstract class PrefsStore {
    val tag: String = javaClass.simpleName

    private val gson = Gson()

    /** The stored entity, or null when the key is missing. */
    protected fun <T> getEntity(prefs: SharedPreferences, key: String, type: Class<T>): T? {
        val json = prefs.getString(key, null) ?: return null
        return gson.fromJson(json, type)
    }

    protected fun putEntity(prefs: SharedPreferences, key: String, entity: Any) {
        prefs.edit().putString(key, gson.toJson(entity)).commit()
    }

    protected fun clearPrefs(prefs: SharedPreferences) {
        prefs.edit().clear().commit()
    }
}
