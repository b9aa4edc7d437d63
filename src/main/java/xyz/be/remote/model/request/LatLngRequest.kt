/*
 * A coordinate pair with an optional place id that defaults to null; unlike its siblings, it does
 * not extend BeClientRequest.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class LatLngRequest(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("place_id") val placeId: String? = null
)
