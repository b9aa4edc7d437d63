/*
 * Holds the two promos a food checkout reply may carry, one for the food and one for delivery;
 * either may be null.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.customer.current_status.last_engagement.Promo

data class FoodCheckOutPromoEntity(
    @SerializedName(value = "food_promo")
    val foodPromo: Promo?,
    @SerializedName(value = "delivery_promo")
    val deliveryPromo: Promo?
): BaseEntity()
