/*
 * Checks that after Deutsch is chosen as the app language, opening the privacy policy from the
 * About screen loads a page whose request carries Accept-Language de, and stops Koin after the
 * test.
 */
package com.alrelin.veepnnew.presentation.web_view

import android.webkit.WebView
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.languages.SetLanguage
import com.alrelin.veepnnew.model.Language
import com.alrelin.veepnnew.presentation.about.AboutActivity
import com.alrelin.veepnnew.presentation.MenuScreens.follow
import com.alrelin.veepnnew.presentation.MenuScreens.loadedUrl
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import com.alrelin.veepnnew.presentation.MenuScreens.views
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePageRequestsCarryTheChosenLanguage() {
        AppGraph.start()
        // The language is stored through the SetLanguage use case before any screen opens, so the
        // web screen starts with it already chosen.
        SetLanguage(get()).call(SetLanguage.Request(Language("Deutsch", "de", false)))
        val about = open(AboutActivity::class.java)
        tap(about, about.getString(R.string.about_privacy_policy))
        // Takes the WebViewActivity that the tap on the About screen started.
        val page = follow(about, WebViewActivity::class.java)

        // The page must have begun loading before its headers are read.
        waitFor { loadedUrl(page) != null }
        val webView = views(page.window.decorView).filterIsInstance<WebView>().single()
        // lastAdditionalHttpHeaders is null until a load with extra headers happens, hence the
        // safe call.
        waitFor { shadowOf(webView).lastAdditionalHttpHeaders?.get("Accept-Language") == "de" }
    }
}
