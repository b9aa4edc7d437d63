/*
 * Holds fare, charge and discount amounts as Gson parses them, with each property filled from the
 * JSON key named in its annotation. Every property is nullable, so a key missing from the payload
 * leaves that property null instead of failing the parse.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

/**
 * Amounts use mixed types. The four Int fare and charge fields take only whole JSON numbers, while
 * the others take Double. isFareMandatory and preferredPaymentMode are numeric codes, not
 * Booleans.
 */
data class PoolFare(
    @SerializedName(value = "convenience_charge") val convenienceCharge: Int?,
    @SerializedName(value = "customer_fare_flat") val customerFareFlat: Int?,
    @SerializedName(value = "distance") val distance: Double?,
    @SerializedName(value = "driver_fare") val driverFare: Int?,
    @SerializedName(value = "driver_fare_flat") val driverFareFlat: Int?,
    @SerializedName(value = "fare") val fare: Double?,
    @SerializedName(value = "final_fare") val finalFare: Double?,
    @SerializedName(value = "is_fare_mandatory") val isFareMandatory: Int?,
    @SerializedName(value = "ride_time") val rideTime: Double?,
    @SerializedName(value = "currency") val currency: String?,
    @SerializedName(value = "maximum_toll_fee") val maximumTollFee: Double?,
    @SerializedName(value = "pool_fare_customer_discount") val poolFareCustomerDiscount: Double?,
    @SerializedName(value = "preferred_payment_mode") val preferredPaymentMode: Int?,
    @SerializedName(value = "to_pay") val toPay: Double?,
    @SerializedName(value = "original_food_charges") val originalFoodCharges: Double?,
    @SerializedName(value = "food_discount") val foodDiscount: Double?,
    @SerializedName(value = "food_charges") val foodCharges: Double?,
    @SerializedName(value = "total_charges") val totalCharges: Double?,
    @SerializedName(value = "small_order_fee") val smallOrderFee: Double?,
    @SerializedName(value = "delivery_discount") val deliveryDiscount: Double?
)
