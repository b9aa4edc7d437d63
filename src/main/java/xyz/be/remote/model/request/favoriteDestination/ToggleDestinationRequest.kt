/*
 * Sends a destination ID together with an integer status value.
 */
package xyz.be.remote.model.request.favoriteDestination

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * status is a plain Int, and this class does not limit which values are sent.
 */
class ToggleDestinationRequest(
    @SerializedName("destination_id")
    val destinationId: Int,
    @SerializedName("status")
    val status: Int
) : BeClientRequest()
