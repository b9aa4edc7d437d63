/*
 * Describes one menu item that Gson parses from JSON: its prices, offer flags, two image strings
 * and a nested list of FoodCustomizeItemEntity customization groups, all nullable.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

/**
 * isActive is read as an Int while offersDiscount is a Boolean, and oldPrice sits beside price
 * with nothing here tying the two together.
 */
data class FoodItemDetailEntity(
    @SerializedName("restaurant_item_id")
    val restaurantItemId: Int?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("old_price")
    val oldPrice: Double?,
    @SerializedName("offer_text")
    val offerText: String?,
    @SerializedName("offers_discount")
    val offersDiscount: Boolean?,
    @SerializedName("item_image")
    val itemImage: String?,
    @SerializedName("item_image_compressed")
    val itemImageCompressed: String?,
    @SerializedName("item_name")
    val itemName: String?,
    @SerializedName("item_details")
    val itemDetail: String?,
    @SerializedName("is_active")
    val isActive: Int?,
    @SerializedName("customize_item")
    val customizeItem: List<FoodCustomizeItemEntity>?
) : BaseEntity()
