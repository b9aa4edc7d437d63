/*
 * Holds a vehicle's brand, color and model as nullable strings that Gson binds from the matching
 * JSON keys.
 */
package xyz.be.remote.model.entity.customer.transport_accept_request_ride

import com.google.gson.annotations.SerializedName

data class VehicleInfo(
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("model")
    val model: String?
)
