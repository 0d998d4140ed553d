/*
 * Checks the account screen for a freshly signed-up account: it shows the email that
 * AppGraph.signUp returned and the Free plan. Signing out starts AuthorizationActivity, clears the
 * current user and both stored tokens, and reaches the backend's logout exactly once.
 */
package com.alrelin.veepnnew.presentation.account

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.TestBackend
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.data.repository.token.TokenStore
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.shown
import com.alrelin.veepnnew.presentation.MenuScreens.started
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.authorization.AuthorizationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var email: String

    @Before
    fun setUp() {
        AppGraph.start()
        email = AppGraph.signUp()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theScreenShowsTheAccountsEmailAndPlan() {
        val account = open(AccountActivity::class.java)

        waitFor { shown(account, email) != null && shown(account, "Free") != null }
    }

    @Test
    fun signOutOpensSignInAndLeavesNoUserOrToken() {
        // Read before the tap, so the check counts only this screen's logout, whatever earlier
        // requests in the run did.
        val logouts = TestBackend.server.logoutCount
        val account = open(AccountActivity::class.java)

        tap(account, account.getString(R.string.account_sign_out))

        // started polls until the screen has started an activity, so the repository and token
        // checks run only after that has happened.
        assertEquals(AuthorizationActivity::class.java.name, started(account).component!!.className)
        assertNull(get<AccountRepository>().currentUser)
        assertNull(get<TokenStore>().accessToken)
        assertNull(get<TokenStore>().refreshToken)
        assertEquals(logouts + 1, TestBackend.server.logoutCount)
    }
}
