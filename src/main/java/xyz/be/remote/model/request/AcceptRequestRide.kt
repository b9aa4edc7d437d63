/*
 * Bundles customer, engagement and reference ids, an imei string, a position held as strings, and
 * several Int flags. Gson writes each under the snake_case key in its annotation.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. By default Gson leaves null fields out of the JSON it writes, so a null
 * value sends no key at all.
 */
class AcceptRequestRide(
    @SerializedName("customer_id")
    val customerId: Int?,
    @SerializedName("engagement_id")
    val engagementId: Int?,
    @SerializedName("imei")
    val imei: String?,
    @SerializedName("is_delivery")
    val isDelivery: Int?,
    @SerializedName("is_pooled")
    val isPooled: Int?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("reference_id")
    val referenceId: Int?,
    @SerializedName("ride_type")
    val rideType: Int?,
    @SerializedName("nearby_point_captured")
    val nearbyPointCaptured: Int?
) : BeClientRequest()
