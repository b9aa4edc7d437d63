/*
 * Gson maps a call push notification's JSON keys, several in snake case, onto these properties.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so a key missing from the payload reads as null.
 */
data class StringeeNotificationEntity (
    @SerializedName("callId")
    val callId: String?,
    @SerializedName("callStatus")
    val callStatus: String?,
    @SerializedName("event_push")
    val eventPush: String?,
    @SerializedName("operator_id")
    val operatorId: Int?,
    @SerializedName("time_to_live")
    val timeToLive: Int?,
    @SerializedName("user_type")
    val userType: Int?,
    @SerializedName("voip_token")
    val voipToken: String?,
    @SerializedName("auto_use_masking")
    val autoUseMasking: String?,
)
