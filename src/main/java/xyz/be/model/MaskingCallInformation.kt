/*
 * Bundles a Stringee token, a phone number, five call-feature flags and a Long callTimeOut, all
 * non-null.
 */
package xyz.be.model

data class MaskingCallInformation(
    val stringeeToken: String,
    val phoneNumber: String,
    val enableCallInApp: Boolean,
    val enableMaskingCall: Boolean,
    val enableAppToPhone: Boolean,
    val enablePhoneToApp: Boolean,
    val autoUseMasking: Boolean,
    val callTimeOut: Long
)
