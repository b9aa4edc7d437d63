/*
 * Holds a station's "geometry" object, which nests its coordinates under "location".
 */
package xyz.be.remote.model.entity.charge_station

import com.google.gson.annotations.SerializedName

data class GeometryEntity(
    @SerializedName("location")
    val location: LocationEntity?
)
