/*
 * Carries a trip's payment figures parsed by Gson; two property names differ from their JSON keys,
 * with discount reading pool_fare_customer_discount and paymentMethod reading
 * preferred_payment_mode.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class PaymentDataEntity(
    @field:SerializedName("maximum_toll_fee")
    val maximumTollFee: Double,
    @field:SerializedName("fare")
    val fare: Double,
    @field:SerializedName("pool_fare_customer_discount")
    val discount: Double,
    @field:SerializedName("pretip_amount")
    val pretipAmount: Double,
    @field:SerializedName("preferred_payment_mode")
    val paymentMethod: Int
)
