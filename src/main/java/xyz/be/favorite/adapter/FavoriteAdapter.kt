/*
 * Shows favorite Destination entries in a RecyclerView. A tap on a row goes to onClickItem, and a
 * tap on its delete button goes to onDeleteItem. updateDate replaces the whole list and rebinds
 * every row, while delete removes one entry and notifies only that row. The adapter never calls
 * delete itself, so a row leaves the list only when the owner calls delete.
 */
package xyz.be.favorite.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.favorite.databinding.ItemFavoriteDestinationBinding
import xyz.be.model.Destination

class FavoriteAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onClickItem: (Destination) -> Unit,
    private val onDeleteItem: (Destination) -> Unit
) : RecyclerView.Adapter<FavoriteAdapter.FavoriteDestinationViewHolder>() {

    private var items = mutableListOf<Destination>()
    private lateinit var mLayoutInflater: LayoutInflater

    fun delete(data: Destination) {
        // The index is read before removal because afterwards that position holds the next item;
        // remove drops only the first entry equal to data.
        val index = items.indexOf(data)
        items.remove(data)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDate(data: List<Destination>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FavoriteDestinationViewHolder, position: Int) {
        holder.bind(items[position], lifecycleOwner, onClickItem, onDeleteItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteDestinationViewHolder {
        // Built once from the first parent's context and reused for every later row.
        if (!::mLayoutInflater.isInitialized) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = ItemFavoriteDestinationBinding.inflate(mLayoutInflater, parent, false)
        return FavoriteDestinationViewHolder(binding)
    }

    class FavoriteDestinationViewHolder(var binding: ItemFavoriteDestinationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Destination, lifecycleOwner: LifecycleOwner, onClickItem: (Destination) -> Unit, onDeleteItem: (Destination) -> Unit) {
            binding.apply {
                this.lifecycleOwner = lifecycleOwner
                this.data = data
                root.setSafeOnClickListener {
                    onClickItem(data)
                }

                // Each bind sets new listeners, which replace the previous item's listeners when a
                // row is recycled.
                btnDelete.setSafeOnClickListener {
                    onDeleteItem(data)
                }
                executePendingBindings()
            }
        }
    }
}
