/*
 * Gson-deserialized record holding a delivery id, a type string and payment details.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.customer.current_status.PaymentCustomerEntity

/**
 * Every field is nullable, because Gson leaves missing JSON keys null.
 */
data class PointFareDetailEntity(
    @SerializedName("delivery_id")
    val deliveryId: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("payment_details")
    val paymentDetails: PaymentCustomerEntity?
)
