/*
 * A boundary point. Each coordinate is nullable, so a field missing from the JSON stays null.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

data class LatLngEntity(
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
)
