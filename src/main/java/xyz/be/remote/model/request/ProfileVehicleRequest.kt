/*
 * Sends nullable latitude and longitude as strings, the same shape as GroupMenuRequest.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class ProfileVehicleRequest(
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?
) : BeClientRequest()
