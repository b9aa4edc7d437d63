/*
 * Has the same fields and keys as CreateDestinationRequest, plus a destination_id that names the
 * saved entry the values apply to.
 */
package xyz.be.remote.model.request.favoriteDestination

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * The coordinates stay Strings under destination_latitude and destination_longitude, the same keys
 * the create request uses.
 */
class UpdateDestinationRequest(
    @SerializedName("destination_id")
    val destinationId: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("destination_latitude")
    val latitude: String,
    @SerializedName("destination_longitude")
    val longitude: String
) : BeClientRequest()
