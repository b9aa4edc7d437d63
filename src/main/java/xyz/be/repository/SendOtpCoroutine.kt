/*
 * Asks the autos service to deliver an OTP by call. The id argument is sent as hashCode, with
 * otpType 0 and country, OS and device values taken from AppEnvironment.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.OtpGeneratorRequest

internal suspend fun AutosRepositoryImpl.sendOtpCoroutine(
    phoneNumber: String,
    id: String,
    firebaseToken: String
) = autosService.sendOtpViaCall(
    OtpGeneratorRequest(
        areaCode = AppEnvironment.COUNTRY_CODE,
        otpType = 0,
        phoneNumber = phoneNumber,
        hashCode = id,
        genre = AppEnvironment.OS_CODE_NAME,
        firebaseToken = firebaseToken,
        deviceUID = AppEnvironment.DEVICE_UUID
    )
)
