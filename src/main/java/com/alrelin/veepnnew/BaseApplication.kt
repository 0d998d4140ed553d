package com.alrelin.veepnnew

import com.alrelin.veepnnew.di.configModule
import com.alrelin.veepnnew.di.dataModule
import com.alrelin.veepnnew.di.networkModule
import com.alrelin.veepnnew.di.repositoryModule
import com.alrelin.veepnnew.di.viewModelModule
import com.alrelin.veepnnew.di.vpnModule
import com.alrelin.veepnnew.logging.VpnLogger
import com.alrelin.veepnnew.presentation.global.base.view_model.ViewModelApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import uk.co.chrisjenx.calligraphy.CalligraphyConfig

/**
 * The application: starts Koin with every module of di/AppModules.kt, the fonts and the VPN log,
 * and keeps itself reachable for the code that has no Context at hand.
 */
class BaseApplication : ViewModelApplication() {

    private var bannerShowTracked = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@BaseApplication)
            modules(dataModule, repositoryModule, viewModelModule, networkModule, configModule, vpnModule)
        }
        CalligraphyConfig.initDefault(
            CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_regular))
                .setFontAttrId(uk.co.chrisjenx.calligraphy.R.attr.fontPath)
                .build()
        )
        VpnLogger.INSTANCE.init(this)
    }

    /** Never called on a device; a test host ends the application this way before the next one. */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        lateinit var instance: BaseApplication
            private set

        @JvmStatic
        fun getAppInstance(): BaseApplication = instance

        /** Every start of the main screen refreshes the user and the locations. */
        fun shouldRefresh() = true

        /** The app's own log of analytics events. */
        val eventLogger = EventLogger()

        /** Banner shows are reported once a launch: the first query answers true, later ones false. */
        fun shouldTrackBannerShows(): Boolean = !instance.bannerShowTracked.also { instance.bannerShowTracked = true }
    }
}
