package com.alrelin.veepnnew

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.ItemRepository
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.repository.UploadRepository
import com.alrelin.veepnnew.core.KeyValueSink
import com.alrelin.veepnnew.data.AccountGatewayImpl
import com.alrelin.veepnnew.data.AppVersionGatewayImpl
import com.alrelin.veepnnew.data.DeviceInfoGatewayImpl
import com.alrelin.veepnnew.data.ErrorListenerHolder
import com.alrelin.veepnnew.data.LanguageRepositoryImpl
import com.alrelin.veepnnew.data.TokenGatewayImpl
import com.alrelin.veepnnew.data.local.DeviceInfoRepositoryStoreImpl
import com.alrelin.veepnnew.data.local.LanguagePrefsStore
import com.alrelin.veepnnew.data.local.TokenPrefsStore
import com.alrelin.veepnnew.data.local.UserPrefsStore
import com.alrelin.veepnnew.data.network.AccountRepositoryApiImpl
import com.alrelin.veepnnew.data.network.AppVersionRepositoryApiImpl
import com.alrelin.veepnnew.data.network.TokenRepositoryApiImpl
import com.alrelin.veepnnew.data.network.global.ApiService
import com.alrelin.veepnnew.data.network.global.HttpClientFactory
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.data.repository.auth.AuthRepository
import com.alrelin.veepnnew.data.repository.auth.SessionStore
import com.alrelin.veepnnew.data.repository.device.DeviceInfoStore
import com.alrelin.veepnnew.data.repository.language.LocationStore as LanguageStore
import com.alrelin.veepnnew.data.repository.token.DeviceRepository
import com.alrelin.veepnnew.data.repository.token.TokenStore
import com.alrelin.veepnnew.data.repository.version.FetchSource
import com.alrelin.veepnnew.logging.LogcatLogger
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import android.provider.Settings
import android.arch.persistence.room.Room
import com.alrelin.veepnnew.connection.ConnectionControl
import com.alrelin.veepnnew.core.AppConfig
import com.alrelin.veepnnew.core.repository.HashDao
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.data.DGAGatewayImpl
import com.alrelin.veepnnew.data.LocationsGatewayImpl
import com.alrelin.veepnnew.data.VpnConfigGatewayImpl
import com.alrelin.veepnnew.data.local.LocationStore
import com.alrelin.veepnnew.data.local.RateUsPrefs
import com.alrelin.veepnnew.data.local.VpnConfigStore
import com.alrelin.veepnnew.data.local.asset.AssetDao
import com.alrelin.veepnnew.data.local.asset.AssetDatabase
import com.alrelin.veepnnew.data.local.db.AppDatabase
import com.alrelin.veepnnew.data.network.DGARepositoryApiImpl
import com.alrelin.veepnnew.data.network.LocationsRepositoryApiImpl
import com.alrelin.veepnnew.data.network.VpnConfigRepositoryApiImpl
import com.alrelin.veepnnew.data.repository.location.ContactStore
import com.alrelin.veepnnew.data.repository.location.ServerListApi
import com.alrelin.veepnnew.data.repository.settings.FavoritesStore
import com.alrelin.veepnnew.data.repository.vpnconfig.UserApi
import com.alrelin.veepnnew.data.repository.vpnconfig.UserSession
import com.google.gson.Gson
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.domain.user.SignUpInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.UUID
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's objects joined as di/AppModules.kt binds them (the account and network part), for the
 * tests that run before the whole module list is in the build.
 */
object AppGraph {
    fun start(vararg overrides: org.koin.core.module.Module) {
        TestBackend.start()
        stopKoin()
        val context = RuntimeEnvironment.getApplication()
        // A device has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        startKoin {
            modules(module {
                single<KeyValueSink> { LogcatLogger() }
                single<RestApiDispatcher> { RestApiDispatcher() }
                single<ServerListCallback> { ErrorListenerHolder() }
                single<TokenStore> { TokenPrefsStore(context) }
                factory<DeviceRepository> { TokenRepositoryApiImpl(get()) }
                single<SessionStore> { UserPrefsStore(context) }
                factory<AuthRepository> { AccountRepositoryApiImpl(get()) }
                factory<FetchSource> { AppVersionRepositoryApiImpl(get()) }
                single<LanguageStore> { LanguagePrefsStore(context) }
                single<DeviceInfoStore> { DeviceInfoRepositoryStoreImpl(context) }
                single<TitleRepository> { TokenGatewayImpl(get(), get(), get()) }
                single<AccountRepository> { AccountGatewayImpl(get(), get(), get()) }
                factory<ItemRepository> { LanguageRepositoryImpl(get()) }
                factory<SettingsRepository> { DeviceInfoGatewayImpl(get()) }
                factory<UploadRepository> { AppVersionGatewayImpl(get()) }
                single<AppDatabase> { Room.databaseBuilder(context, AppDatabase::class.java, AppConfig.instance.databaseName).build() }
                single<AssetDatabase> { Room.databaseBuilder(context, AssetDatabase::class.java, AppConfig.instance.hashFileName).build() }
                single<ContactStore> { LocationStore(context, get<AppDatabase>().locationDao()) }
                single<AssetDao> { get<AssetDatabase>().assetDao() }
                factory<ServerListApi> { LocationsRepositoryApiImpl(get()) }
                single<UserSession> { VpnConfigStore(context) }
                factory<UserApi> { VpnConfigRepositoryApiImpl(get()) }
                single<ConnectionControl> { RateUsPrefs(context) }
                factory<FavoritesStore> { DGARepositoryApiImpl() }
                single<Gson> { Gson() }
                factory<ListRepository> { LocationsGatewayImpl(get(), get()) }
                factory<SessionRepository> { VpnConfigGatewayImpl(get(), get()) }
                factory<HashDao> { DGAGatewayImpl() }
                single { HttpClientFactory(get<ItemRepository>()).createHttpClient() }
                single {
                    Retrofit.Builder().client(get<OkHttpClient>()).addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(CoroutineCallAdapterFactory()).baseUrl(BuildConfig.BACKEND_URL)
                        .build().create(ApiService::class.java)
                }
            }, *overrides)
        }
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun <Q : UseCase.Request, R : UseCase.Response> UseCase<Q, R>.call(request: Q): ResponseBase<R> =
        runBlocking(Dispatchers.Default) { execute(request).await() }

    /** Signs a new account up as the sign-up screen does; returns its e-mail. */
    fun signUp(email: String = "user-${UUID.randomUUID()}@mail.test"): String {
        SignUpInteractor(get(), get(), get(), get()).call(SignUpInteractor.Request(email, "password1")) as ResponseSuccess
        return email
    }
}
