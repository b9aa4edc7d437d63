/*
 * Gson reads the payment block from JSON into this class. Both the items and details lists hold
 * PaymentItemsEntity rows of the same type, and data nests a PaymentDataEntity. Unlike the row
 * classes, these properties are declared non-null.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class PaymentEntity(
    @SerializedName("items")
    val items: List<PaymentItemsEntity>,

    @SerializedName("details")
    val details: List<PaymentItemsEntity>,

    @SerializedName("note")
    val note: String,

    @SerializedName("note_highlight")
    val noteHighlight: String,

    @SerializedName("multiple_order_note")
    val multipleOrderNote: String,

    @SerializedName("multiple_order_note_highlight")
    val multipleOrderNoteHighlight: String,

    @SerializedName("data")
    val data: PaymentDataEntity
)
