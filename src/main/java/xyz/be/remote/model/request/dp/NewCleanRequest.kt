/*
 * Request body carrying only the current location, serialized as a nested LatLngRequest under
 * "current_location".
 */
package xyz.be.remote.model.request.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.LatLngRequest

class NewCleanRequest(
    @SerializedName("current_location")
    val location: LatLngRequest
) : BeClientRequest()
