package com.alrelin.veepnnew

import com.alrelin.veepnnew.presentation.global.base.view_model.ViewModelApplication

/**
 * The application: keeps itself reachable for the code that has no Context at hand.
 */
class BaseApplication : ViewModelApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: BaseApplication
            private set

        @JvmStatic
        fun getAppInstance(): BaseApplication = instance
    }
}
