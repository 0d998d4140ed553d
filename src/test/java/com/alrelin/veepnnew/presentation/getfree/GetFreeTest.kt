/*
 * Checks the Get free screen for a signed-up account: the copy link row's spacing, that tapping
 * the row puts the current user's shareUrl on the clipboard, and that a toast then says the link
 * was copied.
 */
package com.alrelin.veepnnew.presentation.getfree

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.shown
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jetbrains.anko.dip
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
        // The share rows stand 16dp apart.
        val row = generateSequence<View>(shown(screen, screen.getString(R.string.get_free_copy_link))) { it.parent as? View }.first { it.hasOnClickListeners() }
        // dip converts 16 dp to pixels for the device density, so the check holds at any density.
        assertEquals(screen.dip(16), (row.layoutParams as ViewGroup.MarginLayoutParams).topMargin)

        tap(screen, screen.getString(R.string.get_free_copy_link))

        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        assertEquals(get<AccountRepository>().currentUser!!.shareUrl, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(screen.getString(R.string.share_link_copied), ShadowToast.getTextOfLatestToast())
    }
}
