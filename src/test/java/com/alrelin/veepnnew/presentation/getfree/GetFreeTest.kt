package com.alrelin.veepnnew.presentation.getfree

import android.content.ClipboardManager
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GetFreeTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun copyLinkCopiesTheUsersShareLinkAndSaysSo() {
        AppGraph.start()
        AppGraph.signUp()
        val screen = open(GetFreeActivity::class.java)

        tap(screen, screen.getString(R.string.get_free_copy_link))

        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        assertEquals(get<AccountRepository>().currentUser!!.shareUrl, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(screen.getString(R.string.share_link_copied), ShadowToast.getTextOfLatestToast())
    }
}
