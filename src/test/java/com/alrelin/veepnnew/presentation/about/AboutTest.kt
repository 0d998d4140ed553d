/*
 * Opens the About screen and taps the terms of service row. It then checks that the
 * WebViewActivity this starts ends up loading the terms page under BuildConfig.BACKEND_URL.
 */
package com.alrelin.veepnnew.presentation.about

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.presentation.MenuScreens.follow
import com.alrelin.veepnnew.presentation.MenuScreens.loadedUrl
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.web_view.WebViewActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun termsOpensItsPageAtTheBackendAddress() {
        AppGraph.start()
        val about = open(AboutActivity::class.java)

        tap(about, about.getString(R.string.about_terms_of_service))

        // follow asserts that the started intent names WebViewActivity and builds that activity
        // from it; the loaded address is polled because it may arrive after setup.
        val page = follow(about, WebViewActivity::class.java)
        waitFor { loadedUrl(page) == BuildConfig.BACKEND_URL + "/terms" }
    }
}
