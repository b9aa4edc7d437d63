/*
 * Gson model for an OTP request response: nested config, a missed-call number, the OTP length and
 * a sent count.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Unlike the snake_case keys beside it, totalSentOTP is read from a camelCase JSON name.
 */
@Suppress("SpellCheckingInspection")
data class OtpGeneratorEntity(
    @SerializedName("config")
    val config: ConfigEntity?,
    @SerializedName("knowlarity_missed_call_number")
    val knowlarityMissedCallNumber: String?,
    @SerializedName("otp_length")
    val otpLength: Int?,
    @SerializedName("totalSentOTP")
    val totalSentOTP: Int?
) : BaseEntity()
