/*
 * Holds customer, engagement and reference ids and two Int flags. Unlike in AcceptRequestRide, all
 * of them are non-null, so every key is sent.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class CancelRequestRide(
    @SerializedName("customer_id")
    val customerId: Int,
    @SerializedName("engagement_id")
    val engagementId: Int,
    @SerializedName("is_delivery")
    val isDelivery: Int,
    @SerializedName("is_pooled")
    val isPooled: Int,
    @SerializedName("reference_id")
    val referenceId: Int
) : BeClientRequest()
