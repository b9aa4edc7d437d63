/*
 * Holds engagement, reference and delivery ids and a cancel_reason text. All of them are non-null,
 * so Gson writes every key.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class CancelDeliveryRequest(
    @SerializedName("engagement_id")
    val engagementId: Int,
    @SerializedName("reference_id")
    val referenceId: Int,
    @SerializedName("delivery_id")
    val deliveryId: Int,
    @SerializedName("cancel_reason")
    val reason: String
) : BeClientRequest()
