/*
 * Declares the Koin dependency graph as six modules: storage, logging, databases and analytics in
 * dataModule, gateway implementations in repositoryModule, a view-model factory, the HTTP client
 * and Retrofit service, a config source, and the VPN components. Each binding resolves its
 * constructor arguments by type with get(), so a module works only once every type it asks for is
 * bound in some loaded module. For example, networkModule needs ItemRepository from
 * repositoryModule, and the gateways need the stores and API wrappers from dataModule. A single
 * binding gives one shared instance per container, while a factory binding builds a new object on
 * every lookup.
 */
package com.alrelin.veepnnew.di

import android.app.Service
import android.arch.persistence.room.Room
import android.content.Context
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.alrelin.veepnnew.data.AccountGatewayImpl
import com.alrelin.veepnnew.data.AppVersionGatewayImpl
import com.alrelin.veepnnew.data.DGAGatewayImpl
import com.alrelin.veepnnew.data.DeviceInfoGatewayImpl
import com.alrelin.veepnnew.data.ErrorListenerHolder
import com.alrelin.veepnnew.data.LanguageRepositoryImpl
import com.alrelin.veepnnew.data.LocationsGatewayImpl
import com.alrelin.veepnnew.data.NetworkChecker
import com.alrelin.veepnnew.data.TokenGatewayImpl
import com.alrelin.veepnnew.data.VersionPrefs
import com.alrelin.veepnnew.data.VpnConfigGatewayImpl
import com.alrelin.veepnnew.data.analytics.AnalyticsReporter
import com.alrelin.veepnnew.data.analytics.providers.AppsFlyerEventSink
import com.alrelin.veepnnew.data.analytics.providers.BaseAppEventSink
import com.alrelin.veepnnew.data.analytics.providers.DefaultEventSink
import com.alrelin.veepnnew.data.analytics.providers.FirebaseEventSink
import com.alrelin.veepnnew.data.local.DeviceInfoRepositoryStoreImpl
import com.alrelin.veepnnew.data.local.LanguagePrefsStore
import com.alrelin.veepnnew.data.local.LocationStore
import com.alrelin.veepnnew.data.local.RateUsPrefs
import com.alrelin.veepnnew.data.local.TokenPrefsStore
import com.alrelin.veepnnew.data.local.UserPrefsStore
import com.alrelin.veepnnew.data.local.VersionPrefsStore
import com.alrelin.veepnnew.data.local.VpnConfigStore
import com.alrelin.veepnnew.data.local.db.AppDatabase
import com.alrelin.veepnnew.data.local.asset.AssetDao
import com.alrelin.veepnnew.data.local.asset.AssetDatabase
import com.alrelin.veepnnew.data.local.files.ContextFileStore
import com.alrelin.veepnnew.data.local.files.FileStore
import com.alrelin.veepnnew.data.network.AccountRepositoryApiImpl
import com.alrelin.veepnnew.data.network.AppVersionRepositoryApiImpl
import com.alrelin.veepnnew.data.network.DGARepositoryApiImpl
import com.alrelin.veepnnew.data.network.LocationsRepositoryApiImpl
import com.alrelin.veepnnew.data.network.TokenRepositoryApiImpl
import com.alrelin.veepnnew.data.network.VpnConfigRepositoryApiImpl
import com.alrelin.veepnnew.data.network.global.ApiService
import com.alrelin.veepnnew.data.network.global.HttpClientFactory
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.data.repository.auth.AuthRepository
import com.alrelin.veepnnew.data.repository.auth.SessionStore
import com.alrelin.veepnnew.data.repository.version.FetchSource
import com.alrelin.veepnnew.data.repository.device.DeviceInfoStore
import com.alrelin.veepnnew.data.repository.language.LocationStore as LanguageStore
import com.alrelin.veepnnew.data.repository.location.ContactStore
import com.alrelin.veepnnew.data.repository.location.ServerListApi
import com.alrelin.veepnnew.data.repository.settings.FavoritesStore
import com.alrelin.veepnnew.data.repository.settings.SettingsStore
import com.alrelin.veepnnew.data.repository.token.DeviceRepository
import com.alrelin.veepnnew.data.repository.token.TokenStore
import com.alrelin.veepnnew.data.repository.vpnconfig.UserApi
import com.alrelin.veepnnew.data.repository.vpnconfig.UserSession
import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.core.AppConfig
import com.alrelin.veepnnew.core.KeyValueSink
import com.alrelin.veepnnew.connection.ConfigSource
import com.alrelin.veepnnew.connection.ConnectionControl
import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.connection.VpnConnection
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.HashDao
import com.alrelin.veepnnew.core.repository.ItemRepository
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.repository.UploadRepository
import com.alrelin.veepnnew.playback.Analytics
import com.alrelin.veepnnew.playback.Player
import com.alrelin.veepnnew.presentation.global.base.view_model.DefaultViewModelFactory
import com.alrelin.veepnnew.presentation.global.base.view_model.ViewModelFactory
import com.alrelin.veepnnew.logging.LogcatLogger
import com.alrelin.veepnnew.vpncore.VpnManagerImpl
import com.alrelin.veepnnew.vpncore.VpnNotificationDispatcher
import com.alrelin.veepnnew.vpncore.VpnNotificationImpl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Bindings are lazy, so nothing here is constructed until it is first requested; the Room builders
 * and sinks run only when a type that depends on them is resolved.
 */
val dataModule = module {
    single<KeyValueSink> { LogcatLogger() }
    // Kept single so every DAO taken from it shares one open database. The file name is read from
    // AppConfig.instance at first resolution, not when the module is declared.
    single<AppDatabase> {
        Room.databaseBuilder(
            get<Context>(),
            AppDatabase::class.java,
            AppConfig.instance.databaseName
        ).build()
    }
    // A second, separate Room database whose file name is AppConfig.instance.hashFileName. Its DAO
    // is exposed below as its own single.
    single<AssetDatabase> { Room.databaseBuilder(get<Context>(), AssetDatabase::class.java, AppConfig.instance.hashFileName).build() }
    single<RestApiDispatcher> { RestApiDispatcher() }
    // Being single, every component that requests ServerListCallback gets the same
    // ErrorListenerHolder object.
    single<ServerListCallback> { ErrorListenerHolder() }
    // A factory, so each lookup creates a new ContextFileStore. Its argument is resolved by the
    // constructor's parameter type.
    factory<FileStore> { ContextFileStore(get()) }
    single<TokenStore> {
        TokenPrefsStore(
            get()
        )
    }
    // The network-side implementations are registered as factory, so a new wrapper is built per
    // lookup. The arguments they resolve are still shared wherever those types are bound as
    // single.
    factory<DeviceRepository> { TokenRepositoryApiImpl(get()) }
    single<SessionStore> { UserPrefsStore(get()) }
    factory<AuthRepository> { AccountRepositoryApiImpl(get()) }
    // LocationStore takes two arguments: one resolved by type, and the location DAO taken from the
    // shared AppDatabase. The first lookup therefore also builds that database.
    single<ContactStore> { LocationStore(get(), get<AppDatabase>().locationDao()) }
    single<AssetDao> { get<AssetDatabase>().assetDao() }
    factory<ServerListApi> { LocationsRepositoryApiImpl(get()) }
    factory<FetchSource> { AppVersionRepositoryApiImpl(get()) }
    single<UserSession> { VpnConfigStore(get()) }
    factory<UserApi> { VpnConfigRepositoryApiImpl(get()) }
    single<LanguageStore> { LanguagePrefsStore(get()) }
    single<ConnectionControl> { RateUsPrefs(get()) }
    single<DeviceInfoStore> { DeviceInfoRepositoryStoreImpl(get()) }
    // SettingsStore is a factory, unlike the other prefs-backed stores in this module, so each
    // lookup builds a new VersionPrefsStore.
    factory<SettingsStore> { VersionPrefsStore(get()) }
    factory<FavoritesStore> { DGARepositoryApiImpl() }
    // One Gson instance is shared by every consumer that asks for Gson.
    single<Gson> { Gson() }
    // AnalyticsReporter is built with four sinks in this fixed list order. FirebaseEventSink and
    // AppsFlyerEventSink each resolve a constructor argument by type, so resolution fails if that
    // type has no binding.
    single<Analytics> {
        AnalyticsReporter(
            listOf(
                DefaultEventSink(),
                BaseAppEventSink(),
                FirebaseEventSink(get()),
                AppsFlyerEventSink(get()),
            )
        )
    }
}

/**
 * Two gateways are single and keep one instance for the container. The rest are rebuilt on each
 * lookup, so any state they hold is not shared between callers.
 */
val repositoryModule = module {
    // Koin picks each of the three arguments by the declared parameter type at that position, so
    // each parameter type needs exactly one matching binding.
    single<TitleRepository> { TokenGatewayImpl(get(), get(), get()) }
    single<AccountRepository> { AccountGatewayImpl(get(), get(), get()) }
    factory<ListRepository> { LocationsGatewayImpl(get(), get()) }
    factory<SessionRepository> { VpnConfigGatewayImpl(get(), get()) }
    factory<ItemRepository> { LanguageRepositoryImpl(get()) }
    factory<SettingsRepository> { DeviceInfoGatewayImpl(get()) }
    factory<HashDao> { DGAGatewayImpl() }
    factory<Player> { VersionPrefs(get()) }
    factory<UploadRepository> { AppVersionGatewayImpl(get()) }
}

/**
 * DefaultViewModelFactory takes no arguments, and a new one is made per lookup.
 */
val viewModelModule = module {
    factory<ViewModelFactory> { DefaultViewModelFactory() }
}

val networkModule = module {
    // Registered under the inferred return type of `createHttpClient()`. The ApiService single below looks up
    // `OkHttpClient` by type, so it finds this client only if that is the declared return type.
    // `ItemRepository` comes from `repositoryModule`.
    single {
        HttpClientFactory(get<ItemRepository>()).createHttpClient()
    }
    // Builds the ApiService once, using Retrofit with the shared OkHttpClient, the Gson converter,
    // the coroutine call adapter and BuildConfig.BACKEND_URL as the base URL. The binding's type
    // is ApiService, inferred from create().
    single {
        Retrofit.Builder().client(get<OkHttpClient>()).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).baseUrl(BuildConfig.BACKEND_URL)
            .build().create(ApiService::class.java)
    }
}

val configModule = module {
    // Every lookup of ConfigSource returns a new NetworkChecker.
    factory<ConfigSource> { NetworkChecker() }
}

val vpnModule = module {
    // Being single, every caller of VpnConnection works with the same VpnManagerImpl instance.
    single<VpnConnection> { VpnManagerImpl() }
    // This factory needs a parameter: callers must pass the Service, for example get {
    // parametersOf(service) }, or resolution fails. Each call returns a new VpnNotificationImpl
    // bound to that service.
    factory<VpnNotificationDispatcher> { (service: Service) ->
        VpnNotificationImpl(service)
    }
}
