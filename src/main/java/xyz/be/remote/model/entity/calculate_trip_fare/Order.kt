/*
 * Maps one order's charge breakdown from JSON: food and delivery charges with their original
 * amounts and discounts, plus small order, extra and parking fees and a total.
 */
package xyz.be.remote.model.entity.calculate_trip_fare

import com.google.gson.annotations.SerializedName

/**
 * Unlike the response types beside it, this class does not extend BaseEntity. Each amount is a
 * nullable Double, so a missing key reads as null rather than zero.
 */
data class Order(
    @SerializedName("delivery_charges")
    val deliveryCharges: Double?,
    @SerializedName("delivery_discount")
    val deliveryDiscount: Double?,
    @SerializedName("discount")
    val discount: Double?,
    @SerializedName("food_charges")
    val foodCharges: Double?,
    @SerializedName("food_discount")
    val foodDiscount: Double?,
    @SerializedName("original_delivery_charges")
    val originalDeliveryCharges: Double?,
    @SerializedName("original_food_charges")
    val originalFoodCharges: Double?,
    @SerializedName("small_order_fee")
    val smallOrderFee: Double?,
    @SerializedName("total_charges")
    val totalCharges: Double?,
    @SerializedName("extra_fee")
    val extraFee: Double?,
    @SerializedName("parking_fee")
    val parkingFee: Double?,
)
