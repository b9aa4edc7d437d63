/*
 * A parcelable order line whose two string forms build keys from the item id and its
 * customizations.
 */
package xyz.be.model.food

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Dish(
    // Information
    val orderItemId: Int,
    val itemId: Int,
    val name: String,

    // Price
    var quantity: Int,
    var price: Double,
    var unitPrice: Double,

    // Notes
    val notes: String,
    val custom: String,

    val customizeJson: List<CustomizeJson>,
    var modifyStatus:Int = 0
) : Parcelable {
    /**
     * Leaves out quantity, notes and price, so equal items with equal customizations give one key
     * whatever their count.
     */
    fun getTopping(): String {
        var string = itemId.toString()
        for (customizeJson in customizeJson) {
            string += customizeJson.toString()
        }
        return string
    }

    override fun toString(): String {
        // For example, itemId 12 with quantity 3 starts as "123", because the two numbers join
        // with no separator.
        var string = "$itemId$quantity"
        for (customizeJson in customizeJson) {
            string += customizeJson.toString()
        }
        return string
    }
}
