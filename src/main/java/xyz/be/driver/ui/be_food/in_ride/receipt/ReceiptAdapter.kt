/*
 * Keeps receipt rows in an in-memory list that callers replace, extend or empty. After each change
 * it sends the matching RecyclerView notification so the list redraws. Every row is inflated from
 * ItemReceiptBinding and bound by ReceiptViewHolder, which also receives the shared selection
 * callback.
 */
package xyz.be.driver.ui.be_food.in_ride.receipt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemReceiptBinding
import xyz.be.driver.ui.be_food.in_ride.add_item.OnItemSelected
import xyz.be.model.food.ReceiptItem

class ReceiptAdapter(private val itemSelectedCallback: OnItemSelected) :
    RecyclerView.Adapter<ReceiptViewHolder>() {

    private val receipts = mutableListOf<ReceiptItem>()

    fun setData(items: List<ReceiptItem>) {
        this.receipts.clear()
        this.receipts.addAll(items)
        this.notifyDataSetChanged()
    }

    /**
     * Appends the items after the rows already shown.
     */
    fun submitNewItems(items: List<ReceiptItem>) {
        val start = this.receipts.size
        this.receipts.addAll(items)
        // The start index is the size before addAll. For example, 3 existing rows plus 2 new ones
        // notify an insertion at 3 with a count of 2.
        this.notifyItemRangeInserted(start, items.size)
    }

    /**
     * Returns the backing list itself, not a copy, so a later setData or clearAll changes what the
     * caller holds.
     */
    fun getFullItems(): List<ReceiptItem> = this.receipts

    fun clearAll() {
        this.receipts.clear()
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReceiptViewHolder, position: Int) {
        val item = receipts[position]
        holder.bindTo(item, position, itemSelectedCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptViewHolder {
        return ReceiptViewHolder(
            ItemReceiptBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = receipts.size
}
