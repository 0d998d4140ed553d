/*
 * Checks two rows of the Help screen for a signed-up account. Feedback starts an intent wrapping
 * an email to the premium support address, with the user id in its text. FAQ opens WebViewActivity
 * on the FAQ page with the faq title shown.
 */
package com.alrelin.veepnnew.presentation.help

import android.content.Intent
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.presentation.MenuScreens.follow
import com.alrelin.veepnnew.presentation.MenuScreens.loadedUrl
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.shown
import com.alrelin.veepnnew.presentation.MenuScreens.started
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.web_view.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    @Before
    fun setUp() {
        AppGraph.start()
        AppGraph.signUp()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun feedbackStartsAnEmailToSupportWithTheUserId() {
        val help = open(HelpActivity::class.java)

        tap(help, help.getString(R.string.help_send_feedback))

        // The started intent carries the email intent in EXTRA_INTENT, as a chooser intent does;
        // the address is the scheme-specific part of its data.
        val email = started(help).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(help.getString(R.string.support_email_premium), email.data!!.schemeSpecificPart)
        // The id is read from AccountRepository after sign-up, so it matches whatever the backend
        // assigned.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("User id: " + get<AccountRepository>().currentUser!!.id))
    }

    @Test
    fun faqOpensTheFaqPage() {
        val help = open(HelpActivity::class.java)

        tap(help, help.getString(R.string.help_faq))

        val page = follow(help, WebViewActivity::class.java)
        waitFor { loadedUrl(page) == "https://support.home.example/faq" && shown(page, page.getString(R.string.faq)) != null }
    }
}
