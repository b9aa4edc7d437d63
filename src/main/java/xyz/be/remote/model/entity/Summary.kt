/*
 * Carries delivery and cash-on-delivery totals, which Gson reads from the JSON keys named in each
 * @SerializedName.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Every total is a nullable Int, so a missing or null key stays null, not zero.
 */
data class Summary(
    @SerializedName("delivery_charges")
    val deliveryCharges: Int?,
    @SerializedName("total_cash_collected")
    val totalCashCollected: Int?,
    @SerializedName("total_be_earnings")
    val totalBeEarnings: Int?,
    @SerializedName("total_driver_reimbursement")
    val totalDriverReimbursement: Int?,
    @SerializedName("total_cod_amount")
    val totalCodAmount: Int?,
    @SerializedName("total_cod_success")
    val totalCodSuccess: Int?
) : BaseEntity()
