/*
 * Holds one menu item's prices, offer text, images, name, description, active flag and
 * customization options.
 */
package xyz.be.model.food

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code.
 */
@Parcelize
data class FoodItemDetail(

    val restaurantItemId: Int,

    var price: Double,

    val oldPrice: Double,

    val offerText: String,

    val offersDiscount: Boolean,

    val itemImage: String,

    val itemImageCompressed: String,

    val itemName: String,

    val itemDetail: String,

    val isActive: Boolean,

    val customizeItem: List<FoodCustomizeItem>

): Parcelable
