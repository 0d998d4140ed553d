/*
 * Checks CredentialValidator's rules alone, with no app graph. Sign-in needs a well-formed e-mail
 * and a non-blank password. Sign-up also needs a password of at least eight characters. The two
 * checks return their errors in different orders.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.domain.user.CredentialValidator.Companion.EmailEmptyCode
import com.alrelin.veepnnew.domain.user.CredentialValidator.Companion.EmailFormatCode
import com.alrelin.veepnnew.domain.user.CredentialValidator.Companion.PasswordEmptyCode
import com.alrelin.veepnnew.domain.user.CredentialValidator.Companion.PasswordLengthCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CredentialValidatorTest {
    private val validator = CredentialValidator()

    private fun statuses(errors: List<com.alrelin.veepnnew.model.ApiError>) = errors.map { it.name to it.status }

    @Test
    fun signInChecksEmailAndNonBlankPassword() {
        // Whitespace-only input counts as empty. Sign-in lists the e-mail error before the
        // password error.
        assertEquals(listOf("email" to EmailEmptyCode, "password" to PasswordEmptyCode), statuses(validator.loginErrors(" ", "  ")))
        // "short" passes at sign-in because no length is checked there; only the malformed e-mail
        // is reported.
        assertEquals(listOf("email" to EmailFormatCode), statuses(validator.loginErrors("a..b@c", "short")))
        assertEquals(emptyList<Any>(), validator.loginErrors("user@mail.test", "x"))
    }

    @Test
    fun signUpNeedsEightCharactersAndPutsEmptyPasswordFirst() {
        // Sign-up reports the password error before the e-mail error.
        assertEquals(listOf("password" to PasswordEmptyCode, "email" to EmailFormatCode), statuses(validator.registrationErrors("nomail", "")))
        // "  abc1234  " is 11 characters but 7 after trimming, so the length rule applies to the
        // trimmed password.
        assertEquals(listOf("password" to PasswordLengthCode), statuses(validator.registrationErrors("a@b.c", "  abc1234  ")))
        assertEquals(listOf("email" to EmailFormatCode), statuses(validator.registrationErrors("a@@b", "longenough")))
        // "longenough" has 10 characters, enough for sign-up.
        assertEquals(emptyList<Any>(), validator.registrationErrors("a@b.c", "longenough"))
    }
}
