package com.alrelin.veepnnew.presentation.authorization

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.TestBackend
import com.alrelin.veepnnew.presentation.authorization.forgotpassword.ForgotPasswordFragment
import com.alrelin.veepnnew.presentation.authorization.signin.SignInFragment
import com.alrelin.veepnnew.presentation.authorization.signup.SignUpFragment
import com.alrelin.veepnnew.presentation.main.MainActivity
import com.alrelin.veepnnew.presentation.shownScreen
import com.alrelin.veepnnew.presentation.tap
import com.alrelin.veepnnew.presentation.text
import com.alrelin.veepnnew.presentation.type
import com.alrelin.veepnnew.presentation.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign in, sign up and forgot password as the main screen opens them for a user without a session. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationScreensTest {
    private lateinit var screen: AuthorizationActivity

    @Before
    fun setUp() {
        AppGraph.start()
        screen = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun string(id: Int) = screen.getString(id)

    private fun fill(email: String, password: String? = null) {
        screen.type(string(R.string.sign_up_email), email)
        password?.let { screen.type(string(R.string.sign_up_password), it) }
    }

    private fun opensTheMainScreen() =
        waitFor { shadowOf(screen).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }

    private fun shows(message: String) = waitFor { screen.text(message) != null }

    @Test
    fun signInWithARegisteredAccountOpensTheMainScreenAndAWrongPasswordShowsTheServersMessage() {
        val email = AppGraph.signUp()
        fill(email, "wrong-password")
        screen.tap(string(R.string.sign_in_button_sign_in))
        shows("Wrong e-mail or password")

        fill(email, "password1")
        screen.tap(string(R.string.sign_in_button_sign_in))
        opensTheMainScreen()
    }

    @Test
    fun signUpCreatesTheAccountAndOpensTheMainScreenAndATooShortPasswordShowsItsFieldError() {
        screen.tap(string(R.string.sign_in_button_sign_up_link))
        waitFor { screen.shownScreen is SignUpFragment }
        fill("new-user@mail.test", "short")
        screen.tap(string(R.string.sign_up_button_text_sign_up))
        shows(string(R.string.error_password_not_valid))

        fill("new-user@mail.test", "password1")
        screen.tap(string(R.string.sign_up_button_text_sign_up))
        opensTheMainScreen()
    }

    @Test
    fun forgotPasswordRecordsTheResetAndItsDialogReturnsToSignIn() {
        val email = AppGraph.signUp()
        screen.tap(string(R.string.sign_in_forgot_password))
        waitFor { screen.shownScreen is ForgotPasswordFragment }
        fill(email)
        screen.tap(string(R.string.forgot_password_button))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(email, TestBackend.server.passwordResets.last()["email"].asString)

        ShadowDialog.getLatestDialog().window!!.decorView.tap(string(R.string.dialog_forgot_password_button))
        waitFor { screen.shownScreen is SignInFragment }
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun forgotPasswordForAnUnknownEmailShowsTheServersMessage() {
        screen.tap(string(R.string.sign_in_forgot_password))
        waitFor { screen.shownScreen is ForgotPasswordFragment }
        fill("nobody@mail.test")
        screen.tap(string(R.string.forgot_password_button))
        shows("No account with this e-mail")
    }
}
