/*
 * Models one customization choice that Gson reads from JSON. The @SerializedName keys map
 * snake_case fields onto nullable properties, so an absent key leaves its property null.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class FoodCustomizeOptionEntity(
    @SerializedName("customize_option_id")
    val customizeOptionId: Int?,
    @SerializedName("customize_option_name")
    val customizeOptionName: String?,
    @SerializedName("is_default")
    val isDefault: Boolean?,
    @SerializedName("customize_price")
    val customizePrice: Double?,
    @SerializedName("customize_display_price")
    val customizeDisplayPrice: String?
) : BaseEntity()
