/*
 * Sends one place identifier string under the key place_id.
 */
package xyz.be.remote.model.request.favoriteDestination

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

class PlaceDetailRequest(
    @SerializedName("place_id")
    val placeId: String,
) : BeClientRequest()
