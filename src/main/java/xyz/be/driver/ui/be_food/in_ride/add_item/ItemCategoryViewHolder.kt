/*
 * Binds one restaurant category row, showing its name and a nested list of that category's food
 * items. Each bind builds a new ItemFoodDetailAdapter. That adapter forwards food-item taps to the
 * outer callback with the item's index inside its category and ignores receipt-item events.
 */
package xyz.be.driver.ui.be_food.in_ride.add_item

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.utils.convertDpToPixel
import xyz.be.driver.R
import xyz.be.driver.databinding.ItemRestaurantCategoryBinding
import xyz.be.driver.ui.be_food.in_ride.receipt.DividerItemDecoration
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.ReceiptItem
import xyz.be.model.food.RestaurantCategory

class ItemCategoryViewHolder(private val binding: ItemRestaurantCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindTo(item: RestaurantCategory, callback: OnItemSelected) {
        binding.tvItemName.text = item.categoryName
        binding.recyclerItem.apply {
            val dividerDrawable =
                ContextCompat.getDrawable(context, R.drawable.ic_divider)
            // The divider is added only when the nested list has no decoration yet, so rebinding a
            // recycled holder does not stack dividers; it is also skipped if the drawable fails to
            // load.
            dividerDrawable?.takeIf { itemDecorationCount == 0 }?.let {
                val dividerItemDecoration =
                    DividerItemDecoration(
                        it,
                        context.convertDpToPixel(16f).toInt(),
                        context.convertDpToPixel(16f).toInt()
                    )
                addItemDecoration(dividerItemDecoration)
            }
            // The index passed on is the position within this category's list, not within the
            // outer list.
            adapter = ItemFoodDetailAdapter(object : OnItemSelected {
                override fun onFoodItemSelected(item: FoodItemDetail, index: Int) {
                    callback.onFoodItemSelected(item, index)
                }

                override fun onReceiptItemSelected(item: ReceiptItem, index: Int) {
                }
            }).apply {
                setData(item)
            }
        }
    }
}
