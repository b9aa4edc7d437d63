/*
 * Carries a position as latitude and longitude strings, plus engagement and delivery ids. Gson
 * writes them under the snake_case keys shown. It extends the empty BeClientRequest, which adds no
 * fields.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class AboutDeliverRequest(
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("engagement_id")
    val engagementId: Int?,
    @SerializedName("delivery_id")
    val deliveryId: Int?
) : BeClientRequest()
