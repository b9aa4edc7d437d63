/*
 * Pairs optional free text with a required LatLngRequest location.
 */
package xyz.be.remote.model.request.favoriteDestination

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.LatLngRequest

/**
 * textInput defaults to null, so callers may leave it out and pass only the location.
 */
class AutocompleteRequest(
    @SerializedName("text_input") val textInput: String? = null,
    @SerializedName("location") val location: LatLngRequest,
) : BeClientRequest()
