/*
 * Sends nullable latitude and longitude as JSON strings rather than numbers.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class GroupMenuRequest(
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?
) : BeClientRequest()
