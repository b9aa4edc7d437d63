/*
 * Describes one ordered food item read from JSON by Gson through its snake_case keys; every field
 * is nullable, so a missing key leaves that property null.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

/**
 * The customizes list and each of its CustomizeJsonEntity elements may be null.
 */
data class FoodModifiedItemEntity(
    @SerializedName("order_item_id") val orderItemId: Int?,
    @SerializedName("item_id") val itemId: Int?,
    @SerializedName("price") val price: Double?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("modify_status") val modifyStatus: Int?,
    @SerializedName("item_name") val itemName: String?,
    @SerializedName("customizes_name") val customizesName: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("customizes") val customizes: List<CustomizeJsonEntity?>?
) : BaseEntity()
