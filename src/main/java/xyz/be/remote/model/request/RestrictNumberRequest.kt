/*
 * Body with an integer delivery id, a string engagement id, numeric coordinates and distance, and
 * an action code.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * action sits second with a default of 2, so leaving it out means naming the later arguments.
 */
class RestrictNumberRequest(
    @SerializedName("delivery_id")
    val deliveryId: Int,
    @SerializedName("action")
    val action: Int = 2 ,
    @SerializedName("engagement_id")
    val engagementId: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("distance")
    val distance: Double
) : BeClientRequest()
