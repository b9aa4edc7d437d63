/*
 * Parcelable group of food items with an id and a name.
 */
package xyz.be.model.food

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantCategory(
    val categoryId: Int,
    val categoryName: String,
    val items: List<FoodItemDetail>
) : Parcelable
