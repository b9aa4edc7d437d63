/*
 * Immutable value pairing an OTP string with a valid duration and code.
 */
package xyz.be.model

data class BeNowConnectionKey (val otp: String, val validDuration: Int, val code: Int)
