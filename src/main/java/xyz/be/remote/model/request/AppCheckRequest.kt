/*
 * Sends a position as JSON numbers and an items map. Gson writes the map as an object of string
 * keys to booleans.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class AppCheckRequest(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("items")
    val items: Map<String, Boolean>
) : BeClientRequest()
