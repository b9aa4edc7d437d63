/*
 * Every field is nullable. With Gson's default settings, a null field is left out of the JSON
 * entirely. Latitude and longitude are Strings here, while ride_time is a Double.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class StartGoingBackRideRequest(
    @field:SerializedName("customer_id")
    val customerId: Int?,
    @field:SerializedName("engagement_id")
    val engagementId: Int?,
    @field:SerializedName("latitude")
    val latitude: String?,
    @field:SerializedName("longitude")
    val longitude: String?,
    @field:SerializedName("reference_id")
    val referenceId: Int?,
    @field:SerializedName("ride_time")
    val rideTime: Double?
) : BeClientRequest()
