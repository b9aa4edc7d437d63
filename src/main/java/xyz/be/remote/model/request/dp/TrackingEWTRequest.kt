/*
 * Data-class request body with latitude and longitude as doubles, a Long timestamp and a boolean
 * flag sent as "enable_ewt".
 */
package xyz.be.remote.model.request.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

data class TrackingEWTRequest(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("enable_ewt")
    val enableEwt: Boolean
) : BeClientRequest()
