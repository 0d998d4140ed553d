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
    fun start() {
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
                single { HttpClientFactory(get<ItemRepository>()).createHttpClient() }
                single {
                    Retrofit.Builder().client(get<OkHttpClient>()).addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(CoroutineCallAdapterFactory()).baseUrl(BuildConfig.BACKEND_URL)
                        .build().create(ApiService::class.java)
                }
            })
        }
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()
}
