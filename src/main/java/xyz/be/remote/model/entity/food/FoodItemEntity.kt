/*
 * Wraps a single FoodItemDetailEntity read from the response's "data" key.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class FoodItemEntity(
    @SerializedName("data")
    val data: FoodItemDetailEntity
) :BaseEntity()
