/*
 * Top-level list of restaurant categories, each drawn by ItemCategoryViewHolder with its own
 * nested item list. setData replaces the whole list and redraws. The same callback goes to every
 * category row, so food-item taps from any category reach one listener.
 */
package xyz.be.driver.ui.be_food.in_ride.add_item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemRestaurantCategoryBinding
import xyz.be.model.food.RestaurantCategory

class RestaurantAdapter(private val callback: OnItemSelected) :
    RecyclerView.Adapter<ItemCategoryViewHolder>() {

    private val categories = arrayListOf<RestaurantCategory>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<RestaurantCategory>) {
        categories.clear()
        categories.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemCategoryViewHolder, position: Int) {
        // No outer position is passed on, so the same reported index can come from different
        // categories.
        holder.bindTo(categories[position], callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCategoryViewHolder {
        return ItemCategoryViewHolder(
            ItemRestaurantCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
