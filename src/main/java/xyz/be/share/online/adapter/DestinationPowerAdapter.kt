/*
 * Adapter that shows a list of destinations in a RecyclerView using the item_destination_power
 * layout. It owns its own copy of the list. Single items can be added or removed with a matching
 * per-item notification, or the whole list can be replaced. Each row is bound with the shared
 * PowerViewModel, and its clicks go to the supplied listener.
 */
package xyz.be.share.online.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.model.Destination
import xyz.be.share.R
import xyz.be.share.online.PowerViewModel

class DestinationPowerAdapter(
    private val itemClickListener: DestinationPowerViewHolder.OnItemClickListener,
    private val viewModel: PowerViewModel
) : RecyclerView.Adapter<DestinationPowerViewHolder>() {
    private val destinations = mutableListOf<Destination>()


    /**
     * Returns Unit when the item is appended and null when it is null. The notified index is the
     * first element equal to the item.
     */
    fun addItem(item: Destination?): Unit? {
        if (item != null) {
            destinations += item
            notifyItemInserted(destinations.indexOf(item))
            return Unit
        }
        return null
    }

    override fun getItemCount(): Int {
        return destinations.size
    }

    fun removeItem(item: Destination?): Unit? {
        if (item != null) {
            val index = destinations.indexOf(item)
            destinations.removeAt(index)
            notifyItemRemoved(index)
            return Unit
        }
        return null
    }

    /**
     * Replacing the entire list has no per-item diff, so every row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(items: List<Destination>) {
        destinations.clear()
        destinations.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DestinationPowerViewHolder, position: Int) {
        holder.bindData(destinations[position], viewModel)
        holder.itemView.setSafeOnClickListener {
            // The position is read at click time, not captured at bind time, because inserts and
            // removals shift rows without rebinding them.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(destinations[currentPosition])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DestinationPowerViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_destination_power, parent, false)
        return DestinationPowerViewHolder(itemView)
    }
}
