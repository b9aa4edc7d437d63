/*
 * Carries a recalculated order summary returned as JSON: the modified item list, several money
 * amounts as nullable Doubles, and an optional FoodCheckOutPromoEntity, all filled by Gson.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

/**
 * Each total is kept exactly as sent; none is computed from restaurantItems in this class.
 */
data class FoodModifiedDataEntity(
    @SerializedName("restaurant_items")
    val restaurantItems: List<FoodModifiedItemEntity>?,
    @SerializedName("sub_total")
    val subTotal: Double?,
    @SerializedName("food_total")
    val foodTotal: Double?,
    @SerializedName("driver_pays")
    val driverPays: Double?,
    @SerializedName("ecommerce_fee")
    val ecommerceFee: Double?,
    @SerializedName("merchant_discount")
    val merchantDiscount: Double?,
    @SerializedName("promo")
    val promo: FoodCheckOutPromoEntity?
) :BaseEntity()
