/*
 * Maps the pretip_amount and pretip_available JSON keys through Gson; both fields stay null when
 * the response omits them.
 */
package xyz.be.remote.model.entity.customer.delivery_accept_request_ride

import com.google.gson.annotations.SerializedName

data class PreTipStatus(

    @field:SerializedName("pretip_amount")
    val preTipAmount: Double?,

    @field:SerializedName("pretip_available")
    val preTipAvailable: Boolean?
)
