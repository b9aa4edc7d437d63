/*
 * Carries an engagement id, a vehicle type and two Int flags, is_change_pickup and
 * is_partner_trip. Gson omits whichever of these is null.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class CancelReasonRequest(
    @SerializedName("engagement_id")
    val engagementId: Int?,
    @SerializedName("vehicle_type")
    val vehicleType: Int?,
    @SerializedName("is_change_pickup")
    val isChangePickUp: Int?,
    @SerializedName("is_partner_trip")
    val isPartnerTrip: Int?
) : BeClientRequest()
