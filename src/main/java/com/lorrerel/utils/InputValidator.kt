package com.lorrerel.utils

import android.util.Patterns

/** Checks of what the login screens' fields hold. */
object InputValidator {
    fun isFilled(text: String) = text.isNotBlank()

    fun isValidLogin(login: String) = login.isNotBlank() && login.none { it.isWhitespace() }

    fun isValidEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Printable ASCII only, without spaces. */
    fun hasAllowedSymbols(password: String) = password.all { it in '!'..'~' }

    fun passwordsMatch(password: String, confirmation: String) = password == confirmation
}
