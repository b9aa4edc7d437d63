/*
 * Gson fills this immutable value type from a JSON object holding three integer fields under
 * snake_case keys.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

data class PaymentInfo(
    @SerializedName("charge_sender")
    val chargeSender: Int,
    @SerializedName("reimburse_sender")
    val reimburseSender: Int,
    @SerializedName("charge_recipient")
    val chargeRecipient: Int
)
