/*
 * Requests a login OTP by building an OtpLoginRequest from booking and customer details plus
 * device-wide AppEnvironment values.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.OtpLoginRequest

/**
 * Five request positions are fixed to the string "0"; country code, OS code name and device UUID
 * come from AppEnvironment rather than the caller.
 */
suspend fun sendLoginOtpCall(
    bookingId: String,
    customerId: String,
    mobileNumber: String,
    bookingTimeEpochMs: String,
    autoReadMessage: String,
    repository: AutosRepositoryImpl
) = repository.autosService.sendLoginOtp(
    OtpLoginRequest(
        bookingId,
        "0",
        AppEnvironment.COUNTRY_CODE,
        "0",
        customerId,
        mobileNumber,
        bookingTimeEpochMs,
        "0",
        AppEnvironment.OS_CODE_NAME,
        autoReadMessage,
        "0",
        "0",
        AppEnvironment.DEVICE_UUID
    )
)
