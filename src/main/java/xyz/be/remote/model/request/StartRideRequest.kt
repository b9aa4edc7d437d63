/*
 * Starts a ride using nullable ids and the pickup coordinates. The coordinates are Strings under
 * pickup_latitude and pickup_longitude, not numbers.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class StartRideRequest(
    @field:SerializedName("customer_id")
    val customerId: Int?,
    @field:SerializedName("engagement_id")
    val engagementId: Int?,
    @field:SerializedName("pickup_latitude")
    val pickupLatitude: String?,
    @field:SerializedName("pickup_longitude")
    val pickupLongitude: String?,
    @field:SerializedName("reference_id")
    val referenceId: Int?
) : BeClientRequest()
