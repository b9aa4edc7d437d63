/*
 * Sends a single location, wrapped in LatLngRequest under the JSON key location, as a
 * BeClientRequest.
 */
package xyz.be.remote.model.request.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.LatLngRequest

class AvailableHeatMapRequest(
    @SerializedName("location") val location: LatLngRequest,
) : BeClientRequest()
