/*
 * Arrival body for an engagement that sends the pickup coordinates and dryrun distance as strings,
 * next to integer customer, engagement and reference ids.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * isConfirmByDriver comes last and defaults to null, so positional callers can leave it out.
 */
class MarkArrivedRequest(
    @SerializedName("customer_id") val customerId: Int?,
    @SerializedName("dryrun_distance") val dryrunDistance: String?,
    @SerializedName("engagement_id") val engagementId: Int?,
    @SerializedName("pickup_latitude") val pickupLatitude: String?,
    @SerializedName("pickup_longitude") val pickupLongitude: String?,
    @SerializedName("reference_id") val referenceId: Int?,
    @SerializedName("is_confirm_by_driver") val isConfirmByDriver: Int? = null
) : BeClientRequest()
