/*
 * Shows one row per customization group, filled from a list of groups plus the current receipt
 * item. setData replaces the whole list and redraws every row. updateData keeps the row count and
 * order and only swaps in groups from the new list that are flagged invalid and match an existing
 * customizeId. Each bound row gets the same context, listener and receipt item.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemCustomizeItemBinding
import xyz.be.model.food.FoodCustomizeItem
import xyz.be.model.food.ReceiptItem

class ItemCustomizeAdapter(
    val context: Context,
    val checkedListener: ((Context) -> Unit)?
) : RecyclerView.Adapter<ItemCustomizeViewHolder>() {

    private var receiptItem: ReceiptItem? = null
    private val items = ArrayList<FoodCustomizeItem>()

    fun setData(_receiptItem: ReceiptItem?, list: List<FoodCustomizeItem>) {
        receiptItem = _receiptItem
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The receipt item is replaced at once, but only rows that get a match are redrawn. For
     * example, if items holds ids 1 and 2 and list holds id 2 marked invalid plus a new id 3, only
     * row 1 is replaced and redrawn, and id 3 is dropped.
     */
    fun updateData(_receiptItem: ReceiptItem?, list: List<FoodCustomizeItem>) {
        receiptItem = _receiptItem
        for (i in items.indices) {
            for (h in list) {
                if (items[i].customizeId == h.customizeId && h.isInvalid) {
                    items[i] = h
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemCustomizeViewHolder, position: Int) {
        val item = items[position]
        holder.bindTo(context, checkedListener, item, receiptItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCustomizeViewHolder {
        val binding = ItemCustomizeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemCustomizeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
