/*
 * Fills one food-item row with its name, detail, formatted price and image. Taps on the row go to
 * the callback with the adapter position the row was bound at.
 */
package xyz.be.driver.ui.be_food.in_ride.add_item

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.databinding.ItemFoodDetailBinding
import xyz.be.model.food.FoodItemDetail

class ItemOptionCheckBoxViewHolder(private val binding: ItemFoodDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindTo(item: FoodItemDetail, index: Int, callback: OnItemSelected) {
        binding.tvItemName.text = item.itemName
        binding.tvItemDetail.text = item.itemDetail
        binding.tvPrice.text = item.price.formatCurrencyValue()
        // The old price is shown only when it differs from the current one: 50000 against 45000
        // shows it, while equal values hide it, though its text is still set.
        binding.tvOldPrice.isVisible = item.oldPrice != item.price
        binding.tvOldPrice.text = item.oldPrice.formatCurrencyValue()
        Glide.with(binding.viewItem.context)
            .load(item.itemImage)
            .into(binding.imgItemImage)
        binding.viewItem.setOnClickListener { callback.onFoodItemSelected(item, index) }
    }
}
