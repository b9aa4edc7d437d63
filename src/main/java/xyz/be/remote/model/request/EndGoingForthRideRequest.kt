/*
 * Short end-of-ride request body that holds ids, the final coordinates as Strings, and the ride
 * time.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * All six fields are nullable without defaults, so each must be passed explicitly.
 */
class EndGoingForthRideRequest(
        @SerializedName("customer_id")
        val customerId: Int?,
        @SerializedName("engagement_id")
        val engagementId: Int?,
        @SerializedName("latitude")
        val latitude: String?,
        @SerializedName("longitude")
        val longitude: String?,
        @SerializedName("reference_id")
        val referenceId: Int?,
        @SerializedName("ride_time")
        val rideTime: Double?
) : BeClientRequest()
