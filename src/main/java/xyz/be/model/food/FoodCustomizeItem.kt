/*
 * Holds one customization group of a food item: its name, selection limits, required and checkbox
 * flags, position and options.
 */
package xyz.be.model.food

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, including the mutable name
 * and isInvalid.
 */
@Parcelize
data class FoodCustomizeItem(
    val customizeId: Int,
    var customizeItemName: String = "",
    val customizeItemLimit: Int = -1,
    val customizeItemLowerLimit: Int = -1,
    val isRequired: Boolean = false,
    val isCheckBox: Boolean = false,
    val position: Int = -1,
    val customizeOptions: List<FoodCustomizeOption>,
    var isInvalid: Boolean = false
) : Parcelable
