/*
 * Gson request body asking for a route from an origin to a destination, optionally passing through
 * ordered waypoints.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * waypoints defaults to null, but vehicleType has no default and must be passed, even as null.
 */
class DirectionRequest(
        @SerializedName("origin")
        val origin: LatLngRequest,
        @SerializedName("destination")
        val destination: LatLngRequest,
        @SerializedName("waypoints")
        val waypoints: List<LatLngRequest>? = null,
        @SerializedName("purpose")
        val purpose: String,
        @SerializedName("vehicle_type")
        val vehicleType: Int?
) : BeClientRequest()
