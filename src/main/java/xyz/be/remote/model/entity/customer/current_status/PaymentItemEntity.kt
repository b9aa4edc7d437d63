/*
 * Wraps a nullable list of PaymentDetailItemEntity read from the "items" key.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class PaymentItemEntity(
    @SerializedName("items")
    val items: List<PaymentDetailItemEntity>?
)
