/*
 * String checks: email addresses via Android's EMAIL_ADDRESS pattern, and phone numbers by
 * character set and length.
 */
@file:JvmName("ValidationsKt")

package xyz.be.common.utils

import android.util.Patterns
import java.util.regex.Pattern

fun String.isValidEmail(): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isValidPhoneNumber(): Boolean {
    val matcher = Pattern.compile("[0-9+]+").matcher(this)
    // Only digits and '+' are allowed, and an empty string fails here before first() could throw.
    // A leading '0' requires 10 chars, otherwise 9, so "012345678" fails.
    if (matcher.matches().not()) return false
    val firstChar = this.first().toString()
    val isZeroPrefix = firstChar == "0"
    return if (isZeroPrefix) this.length >= 10
    else this.length >= 9
}
