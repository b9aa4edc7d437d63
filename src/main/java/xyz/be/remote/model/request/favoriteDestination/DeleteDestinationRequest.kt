/*
 * Identifies one saved destination by its integer ID under the key destination_id.
 */
package xyz.be.remote.model.request.favoriteDestination

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

class DeleteDestinationRequest(
    @SerializedName("destination_id")
    val destinationId: Int
) : BeClientRequest()
