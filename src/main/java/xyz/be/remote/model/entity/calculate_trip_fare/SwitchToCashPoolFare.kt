/*
 * Holds one fare quote read from JSON by Gson. Each field maps to the key in its annotation, such
 * as "to_pay" or "maximum_toll_fee". Every field is nullable, so callers must check each value
 * before using it.
 */
package xyz.be.remote.model.entity.calculate_trip_fare

import com.google.gson.annotations.SerializedName

/**
 * Amounts are plain Double values, and the currency is a separate string. The payment mode is an
 * Int code.
 */
data class SwitchToCashPoolFare(

    @field:SerializedName("currency")
    val currency: String?,

    @field:SerializedName("fare")
    val fare: Double?,

    @field:SerializedName("maximum_toll_fee")
    val maximumTollFee: Double?,

    @field:SerializedName("order")
    val order: Order?,

    @field:SerializedName("pool_fare_customer_discount")
    val poolFareCustomerDiscount: Double?,

    @field:SerializedName("preferred_payment_mode")
    val preferredPaymentMode: Int?,

    @field:SerializedName("to_pay")
    val toPay: Double?
)
