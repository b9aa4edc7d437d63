/*
 * Converts a masking-call settings response into MaskingCallInformation, replacing a missing token
 * or phone number with an empty string and a missing callTimeOut with 15.
 */
package xyz.be.repository.mapping

import xyz.be.model.MaskingCallInformation
import xyz.be.remote.model.entity.MaskingCallEntity

fun MaskingCallEntity.mapToDomain(): MaskingCallInformation {
    this.let {
        return MaskingCallInformation(
            stringeeToken = it.stringeeToken ?: "",
            phoneNumber = it.phoneNumber ?: "",
            enableCallInApp = it.enableCallInApp == 1,
            enableMaskingCall = it.enableMaskingCall == 1,
            enableAppToPhone = it.enableAppToPhone == 1,
            enablePhoneToApp = it.enablePhoneToApp == 1,
            autoUseMasking = it.autoUseMasking == 1,
            callTimeOut = it.callTimeOut?.toLong() ?: 15L,
        )
    }
}
