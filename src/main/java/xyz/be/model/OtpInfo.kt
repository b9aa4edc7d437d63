/*
 * Carries phone details, SMS and voice countdown lists, an SMS-limit flag and an optional error
 * for OTP.
 */
package xyz.be.model

data class OtpInfo(
    var phoneDisplay: String,
    var phoneNumber: String,
    var countryCode: String,
    val countDownSms: List<Int>,
    val countDownVoice: List<Int>,
    var isOverSmsLimit: Boolean,
    val error: String?
)
