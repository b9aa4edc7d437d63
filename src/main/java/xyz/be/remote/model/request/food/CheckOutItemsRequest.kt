/*
 * Describes one order line with its IDs, modify status, quantity, price and note, plus nested
 * CheckOutCustomizeRequest entries that each carry their own options list.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, price is an Int rather than a Double, and customizes nests a second
 * level of lists.
 */
data class CheckOutItemsRequest(
    @SerializedName("order_item_id")
    val orderItemId: Int?,
    @SerializedName("item_id")
    val itemId: String?,
    @SerializedName("modify_status")
    val modifyStatus: Int?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("customizes")
    val customizes: List<CheckOutCustomizeRequest>?
)
