/*
 * Parcelable option with id, active flag, price and quantity.
 */
package xyz.be.model.food

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionData(
    val id: String,
    val isActive: Boolean,
    val price: Double,
    val quantity: Int
) : Parcelable {

    /**
     * Joins id, price and quantity with no separator and leaves out isActive, so "a", 2.5, 3
     * yields "a2.53".
     */
    override fun toString(): String = id + price + quantity
}
