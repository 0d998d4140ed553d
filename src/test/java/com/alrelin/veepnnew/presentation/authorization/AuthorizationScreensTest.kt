/*
 * Works the sign-in, sign-up and forgot-password fragments of AuthorizationActivity as a user
 * does: it types into fields found by their hint, taps buttons by their label and waits for
 * messages and screens. Results are read from what is shown, from the fragment the navigation host
 * shows, from the activity that was started, and from the record of password resets in
 * TestBackend.server. keyboardType reads the input type a field reports to a keyboard, so the
 * tests check that the email and password fields ask for the right keyboards.
 */
package com.alrelin.veepnnew.presentation.authorization

import android.support.design.widget.TextInputLayout
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.TestBackend
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.shown
import com.alrelin.veepnnew.presentation.MenuScreens.shownScreen
import com.alrelin.veepnnew.presentation.MenuScreens.tap
import com.alrelin.veepnnew.presentation.MenuScreens.type
import com.alrelin.veepnnew.presentation.MenuScreens.views
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.authorization.forgotpassword.ForgotPasswordFragment
import com.alrelin.veepnnew.presentation.authorization.signin.SignInFragment
import com.alrelin.veepnnew.presentation.authorization.signup.SignUpFragment
import com.alrelin.veepnnew.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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
        screen = open(AuthorizationActivity::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun string(id: Int) = screen.getString(id)

    /**
     * Leaving password null types only the email; the forgot-password tests fill the form this
     * way.
     */
    private fun fill(email: String, password: String? = null) {
        type(screen, string(R.string.sign_up_email), email)
        password?.let { type(screen, string(R.string.sign_up_password), it) }
    }

    /**
     * This only peeks, so the started intent stays queued; the sign-in test then takes it off to
     * check that no second activity follows.
     */
    private fun opensTheMainScreen() =
        waitFor { shadowOf(screen).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }

    private fun shows(message: String) = waitFor { shown(screen, message) != null }

    /** What a keyboard is told of the field labelled [label]: its class and variation. */
    private fun keyboardType(label: Int): Int {
        // A TextInputLayout holds its EditText inside an inner frame, so the hint is looked for
        // two parents up as well as on the field itself.
        val field = views(screen.window.decorView).filterIsInstance<EditText>().first { (it.parent?.parent as? TextInputLayout)?.hint == string(label) || it.hint == string(label) }
        // onCreateInputConnection fills the EditorInfo as a keyboard would receive it, and the
        // mask keeps only class and variation, dropping flags. For example, an email field yields
        // TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS, which is the value of
        // emailKeyboard.
        return EditorInfo().also { field.onCreateInputConnection(it) }.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
    }

    private val emailKeyboard = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    private val passwordKeyboard = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

    @Test
    fun signInWithARegisteredAccountOpensTheMainScreenAndAWrongPasswordShowsTheServersMessage() {
        // The account is registered through AppGraph rather than the screen, so only signing in is
        // exercised here.
        val email = AppGraph.signUp()
        assertEquals(emailKeyboard, keyboardType(R.string.sign_up_email))
        assertEquals(passwordKeyboard, keyboardType(R.string.sign_up_password))
        // Back from sign up, the sign-in screen is built anew and answers each result once.
        tap(screen, string(R.string.sign_in_button_sign_up_link))
        waitFor { shownScreen(screen) is SignUpFragment }
        screen.onBackPressed()
        waitFor { shownScreen(screen) is SignInFragment }
        fill(email, "wrong-password")
        tap(screen, string(R.string.sign_in_button_sign_in))
        shows("Wrong e-mail or password")

        // The same fields are typed over, because type replaces their text with setText.
        fill(email, "password1")
        tap(screen, string(R.string.sign_in_button_sign_in))
        opensTheMainScreen()
        // Takes the main screen's intent off the queue; the next read must be null, so a correct
        // sign-in starts MainActivity only once.
        shadowOf(screen).nextStartedActivity
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun signUpCreatesTheAccountAndOpensTheMainScreenAndATooShortPasswordShowsItsFieldError() {
        tap(screen, string(R.string.sign_in_button_sign_up_link))
        waitFor { shownScreen(screen) is SignUpFragment }
        assertEquals(emailKeyboard, keyboardType(R.string.sign_up_email))
        assertEquals(passwordKeyboard, keyboardType(R.string.sign_up_password))
        // A five-letter password must bring up error_password_not_valid, while password1 is
        // accepted on the retry below.
        fill("new-user@mail.test", "short")
        tap(screen, string(R.string.sign_up_button_text_sign_up))
        shows(string(R.string.error_password_not_valid))

        fill("new-user@mail.test", "password1")
        tap(screen, string(R.string.sign_up_button_text_sign_up))
        opensTheMainScreen()
    }

    @Test
    fun forgotPasswordRecordsTheResetAndItsDialogReturnsToSignIn() {
        val email = AppGraph.signUp()
        tap(screen, string(R.string.sign_in_forgot_password))
        waitFor { shownScreen(screen) is ForgotPasswordFragment }
        assertEquals(emailKeyboard, keyboardType(R.string.sign_up_email))
        fill(email)
        tap(screen, string(R.string.forgot_password_button))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // passwordResets keeps the reset requests as JSON objects; the last one is from this tap,
        // and its email must match.
        assertEquals(email, TestBackend.server.passwordResets.last()["email"].asString)

        // The dialog's button is searched for in the dialog's own window, not in the activity's.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, string(R.string.dialog_forgot_password_button))
        waitFor { shownScreen(screen) is SignInFragment }
        screen.onBackPressed()
        // Pressing back from sign in finishes the activity, so after the dialog's button, sign in
        // is the bottom of the navigation stack.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun forgotPasswordForAnUnknownEmailShowsTheServersMessage() {
        tap(screen, string(R.string.sign_in_forgot_password))
        waitFor { shownScreen(screen) is ForgotPasswordFragment }
        fill("nobody@mail.test")
        tap(screen, string(R.string.forgot_password_button))
        shows("No account with this e-mail")
    }
}
