/*
 * Gson request body sent when a ride ends. It carries the ids that link the ride to a business,
 * customer, engagement and reference, the end and last accurate coordinates, and the distance,
 * duration, wait, tip and toll totals.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * All twenty fields are nullable and have no defaults, so every argument must be supplied, and
 * default Gson omits those that are null. Latitude and longitude values are Strings, every measure
 * is a Double, and flags such as is_cached are Ints.
 */
class EndRideRequest(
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
        val waitTimeSeconds: Double?
) : BeClientRequest()
