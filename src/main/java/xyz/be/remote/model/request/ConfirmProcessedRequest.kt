/*
 * Has the same position and engagement_id fields as AboutDeliverRequest but no delivery id. The
 * coordinates go out as JSON strings.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class ConfirmProcessedRequest(
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("engagement_id")
    val engagementId: Int?
) : BeClientRequest()
