/*
 * Stop-point arrival body whose engagementId, latitude and longitude are all nullable strings, so
 * even the id is sent as a JSON string.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class MarkArrivedStopPointRequest(
    @SerializedName("engagement_id")
    val engagementId: String?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?
) : BeClientRequest()
