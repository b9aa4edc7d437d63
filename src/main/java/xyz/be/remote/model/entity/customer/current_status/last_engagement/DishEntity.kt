/*
 * Describes one ordered dish as Gson reads it: ids, name, quantity, modify status, prices, note,
 * custom text and a list of customization entries. Every field is nullable, and equals, hashCode
 * and toString are written out by hand over all ten fields in one order, so a field added to the
 * constructor must be added to all three.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.food.CustomizeJsonEntity

data class DishEntity(
    @SerializedName("order_item_id")
    val orderItemId: Int?,
    @SerializedName("item_id")
    val itemId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("modify_status")
    val modifyStatus: Int?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("unit_price")
    val unitPrice: Double?,
    @SerializedName("note")
    val notes: String?,
    @SerializedName("custom")
    val custom: String?,
    @SerializedName("customize_json")
    val customizeJson: List<CustomizeJsonEntity>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DishEntity) return false
        if (orderItemId != other.orderItemId) return false
        if (itemId != other.itemId) return false
        if (name != other.name) return false
        if (quantity != other.quantity) return false
        if (modifyStatus != other.modifyStatus) return false
        // Prices compare as boxed values (equals), not by IEEE 754 rules
        if ((price as Any?) != (other.price as Any?)) return false
        if ((unitPrice as Any?) != (other.unitPrice as Any?)) return false
        if (notes != other.notes) return false
        if (custom != other.custom) return false
        // List equality goes element by element in order, so the same customizations in a
        // different order make two dishes unequal.
        if (customizeJson != other.customizeJson) return false
        return true
    }

    override fun hashCode(): Int {
        // Each absent field adds 0 before the next multiply by 31, so a dish with every field null
        // hashes to 0.
        var result = orderItemId?.hashCode() ?: 0
        result = 31 * result + (itemId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (modifyStatus?.hashCode() ?: 0)
        // Boxed Double hashCode matches the boxed comparison in equals, so NaN prices hash alike
        // while 0.0 and -0.0 count as different, keeping equal dishes on equal hashes.
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (unitPrice?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (custom?.hashCode() ?: 0)
        result = 31 * result + (customizeJson?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DishEntity(orderItemId=$orderItemId, itemId=$itemId, name=$name, quantity=$quantity, modifyStatus=$modifyStatus, price=$price, unitPrice=$unitPrice, notes=$notes, custom=$custom, customizeJson=$customizeJson)"
    }

}
