/*
 * Pairs a cancellation reason and an additional reason text with customer, engagement and
 * reference ids and a position.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * The coordinates are strings, so they go out as JSON strings. Every field is nullable, and Gson
 * drops any null one from the output.
 */
class CancelRideReasonRequest(
    @SerializedName("cancellation_reason")
    val cancellationReason: String?,
    @SerializedName("additional_cancellation_reason")
    val additionalCancellationReason: String?,
    @SerializedName("customer_id")
    val customerId: Int?,
    @SerializedName("engagement_id")
    val engagementId: Int?,
    @SerializedName("reference_id")
    val referenceId: Int?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("latitude")
    val latitude: String?
) : BeClientRequest()
