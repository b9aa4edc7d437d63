/*
 * Pairs the sender's and recipient's payment breakdowns; either side may be null.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class PaymentDetailEntity(
    @field:SerializedName("sender")
    val sender: PaymentCustomerEntity?,
    @field:SerializedName("recipient")
    val recipient: PaymentCustomerEntity?
)
