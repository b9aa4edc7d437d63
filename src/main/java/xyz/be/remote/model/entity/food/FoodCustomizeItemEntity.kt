/*
 * Describes one customisation group of a food item as parsed from JSON: its name, upper and lower
 * selection limits, whether it is required, its position and its options.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

/**
 * isCheckBox is read as an Int while isRequired is a Boolean, and every field is nullable, so
 * callers must handle missing keys.
 */
data class FoodCustomizeItemEntity(
    @SerializedName(value = "customize_id")
    val customizeId: Int?,
    @SerializedName(value = "customize_item_name")
    val customizeItemName: String?,
    @SerializedName(value = "customize_item_limit")
    val customizeItemLimit: Int?,
    @SerializedName(value = "customize_item_lower_limit")
    val customizeItemLowerLimit: Int?,
    @SerializedName(value = "is_required")
    val isRequired: Boolean?,
    @SerializedName(value = "is_check_box")
    val isCheckBox: Int?,
    @SerializedName(value = "position")
    val position: Int?,
    @SerializedName(value = "customize_options")
    val customizeOptions: List<FoodCustomizeOptionEntity>?
): BaseEntity()
