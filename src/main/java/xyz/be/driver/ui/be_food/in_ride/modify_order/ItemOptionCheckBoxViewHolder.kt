/*
 * Binds one checkbox option row. The price shows only when it is above zero, and the top view is
 * hidden on the first row. The box is checked when the receipt lists this option under the
 * matching customize item, and then a fresh CustomizeOptionCheckListener is attached.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import unnamed.CustomizeOptionCheckListener
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.databinding.ItemCustomizeCheckboxOptionBinding
import xyz.be.model.food.FoodCustomizeItem
import xyz.be.model.food.FoodCustomizeOption
import xyz.be.model.food.ReceiptItem

class ItemOptionCheckBoxViewHolder(private val binding: ItemCustomizeCheckboxOptionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindTo(
        context: Context?,
        checkedListener: ((Context) -> Unit)?,
        item: FoodCustomizeOption,
        receiptItem: ReceiptItem?,
        foodCustomizeItem: FoodCustomizeItem?,
        firstIndex: Boolean
    ) {
        binding.tvItemName.isVisible = item.customizePrice > 0
        binding.tvItemName.text = formatCurrencyValue(item.customizePrice)
        binding.viewTop.beVisibleIf(!firstIndex)
        // Detaching first keeps the isChecked assignment below from firing a listener left on this
        // recycled view by an earlier bind.
        binding.checkBox.setOnCheckedChangeListener(null)
        // With no receipt, the checked state is not touched.
        receiptItem?.let { receipt ->
            var isCheckBox = false
            // Ids are matched as strings: customizeId 5 and customizeOptionId 12 check the box
            // only if a receipt entry with id "5" holds an option with id "12".
            receipt.list.forEach { rec ->
                if (rec.id == foodCustomizeItem?.customizeId.toString()) {
                    rec.options.forEach {
                        if (it.id == item.customizeOptionId.toString()) {
                            isCheckBox = true
                        }
                    }
                }
            }
            binding.checkBox.isChecked = isCheckBox
        }
        binding.checkBox.text = item.customizeOptionName
        binding.checkBox.setOnCheckedChangeListener(
            CustomizeOptionCheckListener(
                context,
                foodCustomizeItem,
                item,
                checkedListener,
                binding
            )
        )
    }
}
