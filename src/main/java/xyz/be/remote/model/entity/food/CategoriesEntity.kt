/*
 * Maps one food category from JSON into its id, name and item details; any of these may be null
 * when absent.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class CategoriesEntity(
    @SerializedName(value = "category_id")
    val categoryId: Int?,
    @SerializedName(value = "category_name")
    val categoryName: String?,
    @SerializedName(value = "items")
    val items: List<FoodItemDetailEntity>?
): BaseEntity()
