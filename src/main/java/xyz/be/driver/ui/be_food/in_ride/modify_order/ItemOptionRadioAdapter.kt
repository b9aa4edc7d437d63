/*
 * Shows the single-choice options of one customize item. Rows first take their checked state from
 * the receipt. Once a row is picked, the adapter switches to the in-memory option flags for all
 * later binds.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemCustomizeRadioOptionBinding
import xyz.be.model.food.FoodCustomizeItem
import xyz.be.model.food.FoodCustomizeOption
import xyz.be.model.food.ReceiptItem

class ItemOptionRadioAdapter(
    private val context: Context,
    private val checkedListener: ((Context) -> Unit)?,
    private val receiptItem: ReceiptItem?
) : RecyclerView.Adapter<ItemOptionRadioViewHolder>() {
    private val options: ArrayList<FoodCustomizeOption> = arrayListOf()
    private var selectedItem: FoodCustomizeItem? = null
    /**
     * False until the first pick. Nothing here sets it back, so later binds skip the receipt, even
     * after setData.
     */
    private var refreshUI = false
    fun setData(item: FoodCustomizeItem) {
        selectedItem = item
        item.customizeId.toString()
        options.clear()
        options.addAll(item.customizeOptions)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemOptionRadioViewHolder, position: Int) {
        holder.bindTo(
            context,
            options[position],
            receiptItem,
            selectedItem,
            position == 0,
            checkedListener,
            {
                // This is passed to each row as its click callback. Setting the flag before
                // redrawing makes every row read the freshly updated isChecked values instead of
                // the receipt.
                refreshUI = true
                notifyDataSetChanged()
            },
            refreshUI
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemOptionRadioViewHolder {
        val binding = ItemCustomizeRadioOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemOptionRadioViewHolder(binding)
    }

    override fun getItemCount(): Int = options.size
}
