/*
 * Driver location report that combines coordinates, bearing and accuracy with device state (token,
 * battery level, charging, mobile data and power-off flags) plus the engagement and session ids.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * No field is nullable or has a default, so every value must be supplied; batteryPercentage is a
 * String while the other state flags are Ints.
 */
class SendDriverLocationRequest(
    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("bearing")
    val bearing: Float,

    @SerializedName("is_background")
    val isBackground: Int,

    @SerializedName("pushy_token")
    val pushyToken: String,

    @SerializedName("battery_percentage")
    val batteryPercentage: String,

    @SerializedName("is_charging")
    val isCharging: Int,

    @SerializedName("mobile_data_state")
    val mobileDataState: Int,

    @SerializedName("power_off_state")
    val powerOffState: Int,

    @SerializedName("location_accuracy")
    val locationAccuracy: Float,

    @SerializedName("engagement_id")
    val engagementId: Int,

    @SerializedName("session_id")
    val sessionId: Int
) : BeClientRequest()
