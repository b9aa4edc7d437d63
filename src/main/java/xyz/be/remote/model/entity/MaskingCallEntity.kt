/*
 * Gson reads call-masking settings into one BaseEntity: a Stringee token, call timeout, phone
 * number, success result and Int settings for app-to-phone, in-app and phone-to-app calls, each
 * kept in a general, a caller and a receiver variant, plus masking and auto-use settings.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key absent from the JSON leaves its value null and readers
 * have to handle that.
 */
data class MaskingCallEntity(
        @SerializedName("stringee_token") val stringeeToken: String?,
        @SerializedName("call_timeout") val callTimeOut: Int?,
        @SerializedName("caller_enable_app_to_phone") val callerEnableAppToPhone: Int?,
        @SerializedName("caller_enable_call_in_app") val callerEnableCallInApp: Int?,
        @SerializedName("caller_enable_phone_to_app") val callerEnablePhoneToApp: Int?,
        @SerializedName("enable_app_to_phone") val enableAppToPhone: Int?,
        @SerializedName("enable_call_in_app") val enableCallInApp: Int?,
        @SerializedName("enable_masking_call") val enableMaskingCall: Int?,
        @SerializedName("enable_phone_to_app") val enablePhoneToApp: Int?,
        @SerializedName("auto_use_masking") val autoUseMasking: Int?,
        @SerializedName("phone_number") val phoneNumber: String?,
        @SerializedName("receiver_enable_app_to_phone") val receiverEnableAppToPhone: Int?,
        @SerializedName("receiver_enable_call_in_app") val receiverEnableCallInApp: Int?,
        @SerializedName("receiver_enable_phone_to_app") val receiverEnablePhoneToApp: Int?,
        @SerializedName("success") val success: Boolean?
) : BaseEntity()
