/*
 * Carries distance, time and wait figures as nullable Doubles, together with an engagement id, a
 * position as strings and a toll charge. Gson writes them under the keys shown. Distance and ride
 * time each come in more than one variant field, and none of these fields fixes a unit.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * tollCharge falls back to 0.0 only when a Kotlin caller omits the argument. An explicit null
 * still removes toll_charge from the JSON.
 */
class CalculateTripFareRequest(
    @SerializedName("distance_travelled")
    val distanceTravelled: Double?,
    @SerializedName("distance_travelled_log")
    val distanceTravelledLog: Double?,
    @SerializedName("engagement_id")
    val engagementId: Int?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("ride_time")
    val rideTime: Double?,
    @SerializedName("ride_time_seconds")
    val rideTimeSeconds: Double?,
    @SerializedName("ride_time_seconds_db")
    val rideTimeSecondsDb: Double?,
    @SerializedName("wait_time")
    val waitTime: Double?,
    @SerializedName("toll_charge")
    val tollCharge: Double? = 0.0
) : BeClientRequest()
