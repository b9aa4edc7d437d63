/*
 * Describes a new saved destination with a type label, address text and coordinates, and every
 * field is a String.
 */
package xyz.be.remote.model.request.favoriteDestination

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * Latitude and longitude are Strings, so callers must format the numbers themselves, and their
 * keys carry a destination_ prefix.
 */
class CreateDestinationRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("destination_latitude")
    val latitude: String,
    @SerializedName("destination_longitude")
    val longitude: String
) : BeClientRequest()
