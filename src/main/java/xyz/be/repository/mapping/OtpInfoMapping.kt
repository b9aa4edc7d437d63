/*
 * Turns an OTP generator response into OtpInfo with blank phone fields.
 */
package xyz.be.repository.mapping

import xyz.be.model.OtpInfo
import xyz.be.remote.model.entity.OtpGeneratorEntity
import xyz.be.repository.utils.ApiResponseFlags

fun OtpGeneratorEntity.mapToDomain(): OtpInfo {
    // Null countdown entries are dropped and a null config gives empty lists; a null flag makes
    // isOverSmsLimit false.
    return OtpInfo(
        phoneDisplay = "",
        phoneNumber = "",
        countryCode = "",
        countDownSms = config?.countDownSms?.filterNotNull() ?: emptyList(),
        countDownVoice = config?.countDownVoice?.filterNotNull() ?: emptyList(),
        isOverSmsLimit = flag?.let {
            (it) == ApiResponseFlags.AUTH_OTP_EXEECED_LIMIT_REQUEST.flag
        } == true,
        error = error
    )
}
