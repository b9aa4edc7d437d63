/*
 * Coordinate pair where JSON key x fills lat and y fills lng.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class PositionRegion(
    @SerializedName("x")
    val lat: Double?,
    @SerializedName("y")
    val lng: Double?
)
