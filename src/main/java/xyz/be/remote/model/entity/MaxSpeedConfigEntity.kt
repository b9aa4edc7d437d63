/*
 * Speed alert settings as Gson reads them: a speed gap, how many times the limit is exceeded, the
 * interval between two alerts and a cap on alerts per trip.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class MaxSpeedConfigEntity(
    @SerializedName("gap_limited_speed") val gapLimitedSpeed: Double?,
    @SerializedName("number_of_time_exceed_limit_speed") val numberExceedLimitSpeed: Int?,
    @SerializedName("interval_between_two_alert_above_speed") val timeBetweenTwoAlertSpeed: Int?,
    @SerializedName("maximum_alert_time_above_speed_in_a_trip") val maxAlertSpeedPerTrip: Int?
)
