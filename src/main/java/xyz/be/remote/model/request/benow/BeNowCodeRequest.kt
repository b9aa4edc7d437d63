/*
 * Request body pairing a driver id with the driver's location, nested as a JSON object under
 * "driver_location".
 */
package xyz.be.remote.model.request.benow

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.LatLngRequest

class BeNowCodeRequest(@SerializedName("driver_id") val driverId: Int,
                       @SerializedName("driver_location") val driverLocation: LatLngRequest)
    : BeClientRequest() {

    /**
     * Wraps raw coordinates into a LatLngRequest.
     */
    constructor(driverId: Int, lat: Double, lng: Double) : this(driverId, LatLngRequest(lat, lng))
}
