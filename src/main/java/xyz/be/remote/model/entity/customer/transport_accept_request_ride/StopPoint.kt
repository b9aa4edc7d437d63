/*
 * Carries one ride stop that Gson parses from snake_case JSON keys.
 */
package xyz.be.remote.model.entity.customer.transport_accept_request_ride

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are nullable, so a parsed stop may have no position.
 */
data class StopPoint(
    @SerializedName("location_address")
    val locationAddress: String?,
    @SerializedName("address_name")
    val addressName: String?,
    @SerializedName("address_label")
    val addressLabel: String?,
    @SerializedName("drop_time")
    val dropTime: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
)
