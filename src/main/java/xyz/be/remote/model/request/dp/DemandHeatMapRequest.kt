/*
 * Request body with a boolean service-scope flag, a time estimate in whole minutes, and the
 * current location as a nested LatLngRequest.
 */
package xyz.be.remote.model.request.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.LatLngRequest

class DemandHeatMapRequest(
    @SerializedName("all_service")
    val allService: Boolean,
    @SerializedName("estimate_time_in_minutes")
    val estimateTime: Int,
    @SerializedName("current_location")
    val location: LatLngRequest
) : BeClientRequest()
