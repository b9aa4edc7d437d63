/*
 * Builds an OtpGeneratorRequest from the caller's number, signature and app version plus values
 * read from AppEnvironment, then sends it with generateLoginOtp.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.OtpGeneratorRequest

/**
 * Arguments are positional: country code, a fixed 0, mobile number, signature, OS name, appVersion
 * and device UUID; this order must track OtpGeneratorRequest's constructor.
 */
suspend fun GenerateLoginOtpLambda(
    mobileNumber: String,
    signature: String,
    appVersion: String,
    autosRepository: AutosRepositoryImpl
) =
    autosRepository.autosService.generateLoginOtp(
        OtpGeneratorRequest(
            AppEnvironment.COUNTRY_CODE,
            0,
            mobileNumber,
            signature,
            AppEnvironment.OS_CODE_NAME,
            appVersion,
            AppEnvironment.DEVICE_UUID
        )
    )
