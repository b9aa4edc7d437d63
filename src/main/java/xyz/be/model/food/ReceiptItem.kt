package xyz.be.model.food

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * All constructor properties, including the mutable flags and list, are written to the Parcel and
 * compared by equals.
 */
@Parcelize
data class ReceiptItem(
    val orderItemId: Int = 0,
    val itemId: Int = 0,
    val quantity: Int = 0,
    val name: String = "",
    val extraInfo: String = "",
    val price: Double = 0.0,
    val notes: String = "",
    var list: List<CustomizeJson> = emptyList(),
    var canEdit: Boolean = false,
    var boldItem: Boolean = false,
    var isEdited: Boolean = false,
    var isAdded: Boolean = false,
    val modifyStatus: Int = 0
) : Parcelable {
    /**
     * Whether the row shows its details; a screen state, so it is neither parcelled nor compared.
     */
    @IgnoredOnParcel
    var isExpanded: Boolean = false

    /**
     * An item whose quantity the modification changed carries the modified status.
     */
    fun isQuantityChanged(): Boolean = modifyStatus == ModifyStatus.MODIFIED_ITEM.value
}
