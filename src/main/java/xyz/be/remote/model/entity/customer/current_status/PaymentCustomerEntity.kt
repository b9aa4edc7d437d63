/*
 * Splits one party's payment breakdown into header, body and footer parts, each parsed by Gson
 * from the matching JSON key.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class PaymentCustomerEntity(
    @field:SerializedName("header")
    val header: PaymentDetailItemEntity?,
    @field:SerializedName("footer")
    val footer: PaymentDetailItemEntity?,
    @field:SerializedName("body")
    val body: PaymentItemEntity?
)
