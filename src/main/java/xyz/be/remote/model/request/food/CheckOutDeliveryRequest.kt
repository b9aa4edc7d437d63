/*
 * Holds delivery address text, its label and its coordinates, and all four fields are nullable.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

/**
 * Unlike the destination requests, latitude and longitude here are Doubles rather than Strings.
 */
data class CheckOutDeliveryRequest(
    @SerializedName("address") val address: String?,
    @SerializedName("address_label") val addressLabel: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
)
