/*
 * Binds one customization group row: the name turns red when the group is invalid, a nested list
 * shows its options, and a summary line states its selection rules. The nested list uses the
 * checkbox option adapter when isCheckBox is set and the radio option adapter otherwise. Each
 * option adapter gets the same context, listener and receipt item.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.content.Context
import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import xyz.be.driver.R
import xyz.be.driver.databinding.ItemCustomizeItemBinding
import xyz.be.model.food.FoodCustomizeItem
import xyz.be.model.food.ReceiptItem

class ItemCustomizeViewHolder(private val binding: ItemCustomizeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindTo(parentContext: Context, checkedListener: ((Context) -> Unit)?, item: FoodCustomizeItem, receiptItem: ReceiptItem?) {
        binding.tvItemName.text = item.customizeItemName
        val colorRes = if (item.isInvalid) R.color.color_red_500 else R.color.color_cloud_burst_60
        binding.tvItemName.setTextColor(parentContext.resources.getColor(colorRes))
        if (item.isCheckBox) {
            val adapter = ItemOptionCheckBoxAdapter(parentContext, checkedListener, receiptItem)
            adapter.setData(item)
            binding.recyclerItem.adapter = adapter
        } else {
            val adapter = ItemOptionRadioAdapter(parentContext, checkedListener, receiptItem)
            adapter.setData(item)
            binding.recyclerItem.adapter = adapter
        }
        // Joins up to three rule texts with ", ", then adds a leading "- " and uppercases the
        // first letter. For example, a required group with a limit of 3 and no lower limit gives
        // the dash, the capitalized required text, a comma and the max text. With no rules the
        // text stays empty, so a recycled row's old rules are cleared.
        var required = ""
        if (item.isRequired) {
            required += parentContext.getString(R.string.option_required)
        }
        if (item.customizeItemLimit > 0) {
            if (required.isNotEmpty()) {
                required += ", "
            }
            required += String.format(parentContext.getString(R.string.max_selection_count), item.customizeItemLimit)
        }
        if (item.customizeItemLowerLimit > 0) {
            if (required.isNotEmpty()) {
                required += ", "
            }
            required += String.format(parentContext.getString(R.string.min_selection_count), item.customizeItemLowerLimit)
        }
        if (required.isNotEmpty()) {
            required = "- ${required.substring(0, 1).uppercase(Locale.getDefault())}${required.substring(1)}"
        }
        binding.tvRequired.text = required
        // Limit the item name to three fifths of the screen width
        val widthInPixels = Resources.getSystem().displayMetrics.widthPixels
        // This uses the whole device display width, not the parent's width. For example, a 1080 px
        // wide screen gives a max width of 648 px.
        binding.tvItemName.maxWidth = widthInPixels * 3 / 5
    }
}
