/*
 * Resolves every type the application's Koin modules bind, after AppGraph.start has built the
 * graph against the test backend. A definition whose dependencies cannot be built fails here with
 * Koin's resolution error, not later on a screen. The types are resolved one at a time, with no
 * qualifier and no parameters, and the results are discarded, since only resolving matters.
 * VpnNotificationDispatcher is resolved separately because its definition takes a VpnStateService
 * as a parameter. Each test stops Koin afterwards, so the next start gets a new graph.
 */
package com.alrelin.veepnnew.di

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.connection.ConfigSource
import com.alrelin.veepnnew.connection.ConnectionControl
import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.connection.VpnConnection
import com.alrelin.veepnnew.core.KeyValueSink
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.HashDao
import com.alrelin.veepnnew.core.repository.ItemRepository
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.repository.UploadRepository
import com.alrelin.veepnnew.data.local.asset.AssetDao
import com.alrelin.veepnnew.data.local.asset.AssetDatabase
import com.alrelin.veepnnew.data.local.db.AppDatabase
import com.alrelin.veepnnew.data.local.files.FileStore
import com.alrelin.veepnnew.data.network.global.ApiService
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.data.repository.auth.AuthRepository
import com.alrelin.veepnnew.data.repository.auth.SessionStore
import com.alrelin.veepnnew.data.repository.device.DeviceInfoStore
import com.alrelin.veepnnew.data.repository.language.LocationStore
import com.alrelin.veepnnew.data.repository.location.ContactStore
import com.alrelin.veepnnew.data.repository.location.ServerListApi
import com.alrelin.veepnnew.data.repository.settings.FavoritesStore
import com.alrelin.veepnnew.data.repository.settings.SettingsStore
import com.alrelin.veepnnew.data.repository.token.DeviceRepository
import com.alrelin.veepnnew.data.repository.token.TokenStore
import com.alrelin.veepnnew.data.repository.version.FetchSource
import com.alrelin.veepnnew.data.repository.vpnconfig.UserApi
import com.alrelin.veepnnew.data.repository.vpnconfig.UserSession
import com.alrelin.veepnnew.playback.Analytics
import com.alrelin.veepnnew.playback.Player
import com.alrelin.veepnnew.presentation.global.base.view_model.ViewModelFactory
import com.alrelin.veepnnew.vpncore.VpnNotificationDispatcher
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.strongswan.android.logic.VpnStateService

@RunWith(RobolectricTestRunner::class)
class AppModulesTest {
    @After
    fun tearDown() {
        // Closes the graph that the test started.
        stopKoin()
    }

    @Test
    fun everyBindingOfTheApplicationsModulesResolves() {
        // The same graph the application builds, with the test backend URL and an ANDROID_ID set.
        AppGraph.start()
        // The list below is resolved through this instance. The unchecked cast to KClass<Any> lets
        // a single get call cover every type. Any failing binding throws and fails the test.
        val koin = GlobalContext.get()
        // Every type di/AppModules.kt binds, as BaseApplication started its modules.
        listOf(
            KeyValueSink::class, AppDatabase::class, AssetDatabase::class, RestApiDispatcher::class, ServerListCallback::class,
            FileStore::class, TokenStore::class, DeviceRepository::class, SessionStore::class, AuthRepository::class,
            ContactStore::class, AssetDao::class, ServerListApi::class, FetchSource::class, UserSession::class, UserApi::class,
            LocationStore::class, ConnectionControl::class, DeviceInfoStore::class, SettingsStore::class, FavoritesStore::class,
            Gson::class, Analytics::class, TitleRepository::class, AccountRepository::class, ListRepository::class,
            SessionRepository::class, ItemRepository::class, SettingsRepository::class, HashDao::class, Player::class,
            UploadRepository::class, ViewModelFactory::class, OkHttpClient::class, ApiService::class, ConfigSource::class,
            VpnConnection::class
        ).forEach { koin.get<Any>(it as kotlin.reflect.KClass<Any>, null, null) }
        // Robolectric.setupService builds a VpnStateService and runs its create step, so a real
        // instance is passed as the definition's parameter.
        koin.get<VpnNotificationDispatcher> { parametersOf(Robolectric.setupService(VpnStateService::class.java)) }
    }
}
