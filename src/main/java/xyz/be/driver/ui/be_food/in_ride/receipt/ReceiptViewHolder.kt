/*
 * Fills one receipt row from a ReceiptItem and sets every view's visibility and text from the
 * item's fields on each bind. Because every branch sets a value explicitly, a recycled row keeps
 * nothing from the item it showed before. The edit button reports the item and its adapter
 * position back through the OnItemSelected callback.
 */
package xyz.be.driver.ui.be_food.in_ride.receipt

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.ItemReceiptBinding
import xyz.be.driver.ui.be_food.in_ride.add_item.OnItemSelected
import xyz.be.model.food.ReceiptItem

class ReceiptViewHolder(private val binding: ItemReceiptBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindTo(item: ReceiptItem, index: Int, callback: OnItemSelected) {
        // Edited or added items get a yellow tint. Every other row is reset to white explicitly,
        // because the holder may be reused for a different item.
        val background = if (item.isEdited || item.isAdded) {
            ContextCompat.getColor(
                binding.viewItem.context,
                R.color.color_selective_yellow_10
            )
        } else {
            ContextCompat.getColor(binding.viewItem.context, R.color.color_white)
        }
        binding.viewItem.setBackgroundColor(background)
        // A quantity of zero or less hides the count view.
        binding.tvQuantity.visibility =
            if (item.quantity > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.tvQuantity.text = item.quantity.toString()
        // boldItem switches between paired views. Bold rows show tvPriceBold and tvName, and other
        // rows show tvPrice and tvDishName. Both views of each pair always receive the same text;
        // only their visibility differs.
        binding.tvPrice.visibility =
            if (!item.boldItem) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.tvPrice.text = item.price.formatCurrencyValue()
        binding.tvPriceBold.visibility =
            if (item.boldItem) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.tvPriceBold.text = item.price.formatCurrencyValue()
        binding.tvName.text = item.name
        binding.tvName.visibility =
            if (item.boldItem) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.tvDishName.text = item.name
        binding.tvDishName.visibility =
            if (!item.boldItem) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The topping text and the whole note group appear only when their strings are non-empty.
        binding.tvTopping.text = item.extraInfo
        binding.tvTopping.visibility =
            if (item.extraInfo.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.groupNote.visibility =
            if (item.notes.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.tvNote.text = item.notes
        // The edit button shows only for editable items.
        binding.tvEditOrder.visibility =
            if (item.canEdit) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The edited/added label goes to textAction1 when the item is not editable and to
        // textAction2 when it is. Neither label shows unless the item is edited or added, so at
        // most one of the two is visible.
        binding.textAction1.visibility =
            if (!item.canEdit && (item.isEdited || item.isAdded)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // isEdited is checked first, so an item flagged as both edited and added is labelled as
        // edited.
        binding.textAction1.text = if (item.isEdited) {
            binding.viewItem.context.getString(R.string.edited_item)
        } else {
            binding.viewItem.context.getString(R.string.added_item)
        }
        binding.textAction2.visibility =
            if (item.canEdit && (item.isEdited || item.isAdded)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.textAction2.text = if (item.isEdited) {
            binding.viewItem.context.getString(R.string.edited_item)
        } else {
            binding.viewItem.context.getString(R.string.added_item)
        }
        // The listener is replaced on every bind, so a click reports the item and index from the
        // latest bind rather than from an earlier item.
        binding.tvEditOrder.setSafeOnClickListener {
            callback.onReceiptItemSelected(item, index)
        }
    }
}
