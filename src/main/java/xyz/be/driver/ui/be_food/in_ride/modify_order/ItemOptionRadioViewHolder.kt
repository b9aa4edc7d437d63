/*
 * Binds one radio option row whose selection lives in the option model's isChecked flag. The
 * receipt seeds that flag until the adapter signals a refresh, and a click moves the flag to this
 * option. The checkbox mirrors the flag at the end of each bind.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.databinding.ItemCustomizeRadioOptionBinding
import xyz.be.model.food.FoodCustomizeItem
import xyz.be.model.food.FoodCustomizeOption
import xyz.be.model.food.ReceiptItem

class ItemOptionRadioViewHolder(private val binding: ItemCustomizeRadioOptionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindTo(
        context: Context?,
        item: FoodCustomizeOption,
        receiptItem: ReceiptItem?,
        foodCustomizeItem: FoodCustomizeItem?,
        firstIndex: Boolean,
        checkedListener: ((Context) -> Unit)?,
        callBack: ((Context)->Unit)?,
        refreshUI : Boolean
    ) {
        receiptItem?.let { receipt ->
            if (refreshUI.not()){
                receipt.list.forEach { rec ->
                    if (rec.id == foodCustomizeItem?.customizeId.toString()) {
                        var isCheckBox = false
                        rec.options.forEach {
                            if (it.id == item.customizeOptionId.toString()) {
                                isCheckBox = true
                            }
                        }
                        // Set only when a receipt entry matches this customize item; otherwise the
                        // flag keeps its earlier value.
                        item.isChecked = isCheckBox
                    }
                }
            }
        }

        binding.viewTop.beVisibleIf(!firstIndex)
        binding.tvItemName.isVisible = (item.customizePrice > 0)
        binding.tvItemName.text = formatCurrencyValue(item.customizePrice)
        binding.itemView.setSafeOnClickListener {
            // Clicking the row that is already chosen does nothing. With a null customize item
            // nothing changes. With a null context the flags change but neither callback runs, so
            // the rows are not redrawn.
            if (item.isChecked.not()) {
                foodCustomizeItem?.let { customizeItem ->
                    customizeItem.customizeOptions.forEach {
                        // For example, with B chosen, tapping C clears A, B and C and then marks
                        // C, so the adapter's redraw shows only C checked.
                        it.isChecked = false
                    }
                    item.isChecked = true
                    context?.let {
                        callBack?.invoke(it)
                        checkedListener?.invoke(it)
                    }
                }
            }
        }
        binding.checkBox.isChecked = if (item.isChecked) true else false
        binding.checkBox.text = item.customizeOptionName
    }
}
