/*
 * Sends an integer vehicle type, the current position and two boundary corner points, with each
 * point as its own LatLngRequest object.
 */
package xyz.be.remote.model.request.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.LatLngRequest

/**
 * boundaryTopLeft and boundaryBottomRight are separate JSON objects that name opposite corners of
 * one region.
 */
class GetHeatMapH3DataRequest(
    @SerializedName("vehicle_type")
    val vehicleType: Int,
    @SerializedName("current_location")
    val currentLocation: LatLngRequest,
    @SerializedName("boundary_top_left")
    val boundaryTopLeft: LatLngRequest,
    @SerializedName("boundary_bottom_right")
    val boundaryBottomRight: LatLngRequest,
) : BeClientRequest()
