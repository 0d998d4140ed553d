package com.alrelin.veepnnew.data.local

import android.content.Context
import com.alrelin.veepnnew.data.dispatcher.MappersKt
import com.alrelin.veepnnew.data.model.UserData
import com.alrelin.veepnnew.data.repository.auth.SessionStore
import com.alrelin.veepnnew.model.User

/**
 * The signed-in user, kept as UserData in its own preferences file; null when nobody is signed in.
 */
class UserPrefsStore(context: Context) : PrefsStore(), SessionStore {

    private val prefsName = "user_prefs"
    private val userKey = "field_user"
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    override fun saveSession(session: User) {
        putEntity(prefs, userKey, MappersKt.toDataUser(session))
    }

    override fun getSession(): User? = getEntity(prefs, userKey, UserData::class.java)?.let { MappersKt.toDomainUser(it) }

    override fun clearSession() {
        clearPrefs(prefs)
    }
}
