/*
 * Delivery body with integer delivery, engagement and reference ids, coordinates as strings, and
 * distance, ride time and wait time as doubles.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Coordinates are strings while the distance and times are numeric, so the JSON mixes both kinds
 * of value.
 */
class MarkDeliveredRequest(
    @SerializedName("delivery_id") val deliveryId: Int?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("engagement_id") val engagementId: Int?,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?,
    @SerializedName("reference_id") val referenceId: Int?,
    @SerializedName("ride_time") val rideTime: Double?,
    @SerializedName("wait_time") val waitTime: Double?
) : BeClientRequest()
