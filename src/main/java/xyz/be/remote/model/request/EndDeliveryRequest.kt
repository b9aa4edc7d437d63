/*
 * Gson request body sent when a delivery ends. It carries the ids that tie the delivery to a
 * business, customer, engagement and reference, the final and last accurate coordinates, and the
 * measured distance, time, wait, tip and toll figures. Its fields and keys match EndRideRequest
 * one for one, with ride_type added at the end.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * All 21 fields are nullable and have no defaults, so a caller must pass each one, even as null,
 * and default Gson leaves nulls out of the JSON. Coordinates travel as Strings, while distances
 * and times are Doubles and often come paired, as distance_travelled with distance_travelled_log.
 */
class EndDeliveryRequest(
        @SerializedName("business_id")
        val businessId: Int?,
        @SerializedName("customer_id")
        val customerId: Int?,
        @SerializedName("distance_travelled")
        val distanceTravelled: Double?,
        @SerializedName("distance_travelled_log")
        val distanceTravelledLog: Double?,
        @SerializedName("engagement_id")
        val engagementId: Int?,
        @SerializedName("flag_distance_travelled")
        val flagDistanceTravelled: Int?,
        @SerializedName("is_cached")
        val isCached: Int?,
        @SerializedName("last_accurate_latitude")
        val lastAccurateLatitude: String?,
        @SerializedName("last_accurate_longitude")
        val lastAccurateLongitude: String?,
        @SerializedName("latitude")
        val latitude: String?,
        @SerializedName("longitude")
        val longitude: String?,
        @SerializedName("reference_id")
        val referenceId: Int?,
        @SerializedName("ride_distance_using_haversine")
        val rideDistanceUsingHaversine: Double?,
        @SerializedName("ride_time")
        val rideTime: Double?,
        @SerializedName("ride_time_seconds")
        val rideTimeSeconds: Double?,
        @SerializedName("ride_time_seconds_db")
        val rideTimeSecondsDb: Double?,
        @SerializedName("tip_amount")
        val tipAmount: Double?,
        @SerializedName("toll_charge")
        val tollCharge: Double?,
        @SerializedName("wait_time")
        val waitTime: Double?,
        @SerializedName("wait_time_seconds")
        val waitTimeSeconds: Double?,
        @SerializedName("ride_type")
        val rideType: Int?
) : BeClientRequest()
