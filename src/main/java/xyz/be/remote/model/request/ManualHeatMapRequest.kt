/*
 * Request body carrying only a required integer vehicle_type.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class ManualHeatMapRequest(
    @SerializedName("vehicle_type") val vehicleType : Int
): BeClientRequest()
