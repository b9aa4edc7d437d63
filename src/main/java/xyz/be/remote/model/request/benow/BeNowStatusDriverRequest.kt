/*
 * Request body reporting a driver's city, location and client info, each nested object buildable
 * from flat values.
 */
package xyz.be.remote.model.request.benow

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.LatLngRequest

class BeNowStatusDriverRequest(@SerializedName("driver_id") val driverId: Int,
                               @SerializedName("city_id") val cityId: Int,
                               @SerializedName("driver_location") val driverLocation: LatLngRequest,
                               @SerializedName("client_info") val clientInfo: DriverClientInfoRequest)
    : BeClientRequest() {

    /**
     * Builds the location from lat and lng and the client info with locale moved first, matching
     * DriverClientInfoRequest's parameter order.
     */
    constructor(driverId: Int, cityId: Int, lat: Double, lng: Double,
                deviceType: String, appVersion: Int, locale: String)
            : this(driverId, cityId, LatLngRequest(lat, lng),
            DriverClientInfoRequest(locale, deviceType, appVersion))
}
