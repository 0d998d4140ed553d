package com.alrelin.veepnnew.presentation.web_view

import android.webkit.WebView
import com.alrelin.veepnnew.presentation.MenuScreens.views
import org.robolectric.Shadows.shadowOf

/** The address the web page screen loaded, or null while it has none. */
fun loadedUrl(page: WebViewActivity): String? =
    views(page.window.decorView).filterIsInstance<WebView>().singleOrNull()?.let { shadowOf(it).lastLoadedUrl }
