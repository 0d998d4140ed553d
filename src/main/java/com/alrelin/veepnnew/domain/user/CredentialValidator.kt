/*
 * Checks email and password input and returns lists of ApiError for the login, registration and
 * email-only cases. Each public method starts an empty list and adds whatever the private checks
 * return. A field with no error adds nothing, so an empty list means valid input. Each error
 * carries a field key and a numeric code from the companion object.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.model.ApiError

class CredentialValidator {

    fun emailErrors(email: String): List<ApiError> {
        val errors = mutableListOf<ApiError>()

        validateEmail(email)?.let { errors.add(it) }

        return errors
    }

    /**
     * Login only rejects a blank password and skips the length rule, so "abc" passes here but
     * fails registrationErrors.
     */
    fun loginErrors(email: String, password: String): List<ApiError> {
        val errors = mutableListOf<ApiError>()

        validateEmail(email)?.let { errors.add(it) }
        validatePasswordNotEmpty(password)?.let { errors.add(it) }

        return errors
    }

    fun registrationErrors(email: String, password: String): List<ApiError> {
        val errors = mutableListOf<ApiError>()

        validateEmail(email)?.let { errors.add(it) }

        // An empty password error goes to the front of the list.
        validatePassword(password)?.let {
            // For example, with a blank email and a blank password the result is
            // [PasswordEmptyCode, EmailEmptyCode].
            if (it.status == PasswordEmptyCode) {
                errors.add(0, it)
            } else {
                errors.add(it)
            }
        }

        return errors
    }

    private fun validateEmail(email: String): ApiError? {
        // The first matching branch wins, so a blank email reports only EmailEmptyCode and never
        // EmailFormatCode as well.
        return when {
            isBlank(email) -> ApiError(EmailKey, "", 0, EmailEmptyCode)
            !isValidEmailFormat(email) -> ApiError(EmailKey, "", 0, EmailFormatCode)
            else -> null
        }
    }

    private fun validatePassword(password: String): ApiError? {
        return when {
            isBlank(password) -> ApiError(PasswordKey, "", 0, PasswordEmptyCode)
            !hasMinLength(password, minPasswordLength) -> ApiError(PasswordKey, "", 0, PasswordLengthCode)
            else -> null
        }
    }

    private fun validatePasswordNotEmpty(password: String): ApiError? {
        if (isBlank(password)) return ApiError(PasswordKey, "", 0, PasswordEmptyCode)

        return null
    }

    private fun isBlank(text: String): Boolean {
        return text.trim() == ""
    }

    private fun hasMinLength(text: String, minLength: Int): Boolean {
        // Trimming comes first, so "abcdefg " (8 characters, 7 after trim) still gets
        // PasswordLengthCode.
        return text.trim().length >= minLength
    }

    private fun isValidEmailFormat(email: String): Boolean {
        return email.contains("@") &&
                !email.contains("..") &&
                email.split("@").size < 3
    }

    companion object {
        val EmailKey = "email"
        val PasswordKey = "password"

        private val minPasswordLength = 8

        val EmailEmptyCode = 1
        val PasswordEmptyCode = 2
        val EmailFormatCode = 3
        val PasswordLengthCode = 4
    }
}
