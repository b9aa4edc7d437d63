/*
 * Holds one option within a customization group, with its numeric price, display price text and
 * default and checked flags.
 */
package xyz.be.model.food

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Only isChecked is mutable, and changing it alters data-class equality.
 */
@Parcelize
data class FoodCustomizeOption(
    val customizeOptionId: Int,
    val customizeOptionName: String = "",
    val isDefault: Boolean = false,
    val customizePrice: Double = 0.0,
    val customizeDisplayPrice: String = "",
    var isChecked: Boolean = false,
) : Parcelable
