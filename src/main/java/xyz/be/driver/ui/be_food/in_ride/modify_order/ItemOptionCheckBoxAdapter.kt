/*
 * Shows the checkbox options of one customize item in a RecyclerView. setData stores the item,
 * copies its options and redraws every row. Each bind hands the row the shared listener, the
 * receipt and that item, so the row can work out its own checked state.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemCustomizeCheckboxOptionBinding
import xyz.be.model.food.FoodCustomizeItem
import xyz.be.model.food.FoodCustomizeOption
import xyz.be.model.food.ReceiptItem

class ItemOptionCheckBoxAdapter constructor(
    private val context: Context,
    private val checkedListener: ((Context) -> Unit)?,
    private val receiptItem: ReceiptItem?
) : RecyclerView.Adapter<ItemOptionCheckBoxViewHolder>() {
    /**
     * Holds the same option objects as the item's customizeOptions, and is replaced wholesale on
     * each setData call.
     */
    private val options: ArrayList<FoodCustomizeOption> = arrayListOf()
    private var selectedItem: FoodCustomizeItem? = null
    fun setData(item: FoodCustomizeItem) {
        selectedItem = item
        item.customizeId.toString()
        options.clear()
        options.addAll(item.customizeOptions)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemOptionCheckBoxViewHolder, position: Int) {
        // Only the row at position 0 gets true, which lets the row hide its top view.
        holder.bindTo(
            context,
            checkedListener,
            options[position],
            receiptItem,
            selectedItem,
            position == 0
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemOptionCheckBoxViewHolder {
        val binding = ItemCustomizeCheckboxOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemOptionCheckBoxViewHolder(binding)
    }

    override fun getItemCount(): Int = options.size
}
