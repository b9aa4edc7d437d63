/*
 * Pairs an integer driver ID with a LatLngRequest position.
 */
package xyz.be.remote.model.request.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.LatLngRequest

/**
 * The property is called location, but its JSON key is current_location.
 */
class NearBySurgeAreaRequest(
    @SerializedName("driver_id")
    val driverId: Int,
    @SerializedName("current_location")
    val location: LatLngRequest
) : BeClientRequest()
