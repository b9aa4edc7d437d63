/*
 * Gson fills these nullable fields from a partner-trip JSON object, and any key missing from the
 * payload leaves its field null.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

data class PartnerInfo(
    @SerializedName("is_partner_trip") val isPartnerTrip: Boolean?,
    @SerializedName("text") val text: String?,
    @SerializedName("toll_fee_note") val tollFeeNote: String?,
    @SerializedName("partner_enable_driver_toll_fee") val enableDriverTollFee: Boolean?
)
