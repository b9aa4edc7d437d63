/*
 * Pairs restaurant details with its category list; the list and each of its entries may be null.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class RestaurantEntity(
    @SerializedName("restaurant_info") val restaurantInfo: RestaurantInfoEntity?,
    @SerializedName("categories") val categories: List<CategoriesEntity?>?
) : BaseEntity()
