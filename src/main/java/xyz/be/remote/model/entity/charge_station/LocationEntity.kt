/*
 * Gson reads latitude and longitude from the "lat" and "lng" keys; either is null when absent.
 */
package xyz.be.remote.model.entity.charge_station

import com.google.gson.annotations.SerializedName

data class LocationEntity(
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?
)
