package com.alrelin.veepnnew

import com.alrelin.veepnnew.presentation.global.base.view_model.ViewModelApplication

/**
 * The application: keeps itself reachable for the code that has no Context at hand.
 */
class BaseApplication : ViewModelApplication() {

    private var bannerShowTracked = false

    override fun onCreate() {
        super.onCreate()
        instance = this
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
