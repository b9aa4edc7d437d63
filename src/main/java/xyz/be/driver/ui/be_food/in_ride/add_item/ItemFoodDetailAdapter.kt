/*
 * Adapter for one category's food items, each drawn by ItemOptionCheckBoxViewHolder. setData
 * copies the category's items into its own list and redraws everything, and each bind passes the
 * row position along so that click callbacks report it.
 */
package xyz.be.driver.ui.be_food.in_ride.add_item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemFoodDetailBinding
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.RestaurantCategory

class ItemFoodDetailAdapter(private val callback: OnItemSelected) :
    RecyclerView.Adapter<ItemOptionCheckBoxViewHolder>() {

    /**
     * A separate list owned by the adapter, so later changes to the category's list show only
     * after setData is called again.
     */
    private val items = arrayListOf<FoodItemDetail>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(item: RestaurantCategory) {
        items.clear()
        items.addAll(item.items)
        // A full refresh, because no difference between the old and new items is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemOptionCheckBoxViewHolder, position: Int) {
        holder.bindTo(items[position], position, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemOptionCheckBoxViewHolder {
        return ItemOptionCheckBoxViewHolder(
            ItemFoodDetailBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
