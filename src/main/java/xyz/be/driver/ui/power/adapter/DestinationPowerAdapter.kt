/*
 * Shows destinations in a RecyclerView: the adapter keeps its own copy of the list, each holder
 * draws one item, and a row click hands that item to the listener passed in at construction.
 */
package xyz.be.driver.ui.power.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.model.Destination

class DestinationPowerAdapter constructor(private val listener: DestinationPowerViewHolder.OnItemClickListener) :
    RecyclerView.Adapter<DestinationPowerViewHolder>() {
    private val destinations = ArrayList<Destination>()

    /**
     * Replaces the whole list and redraws every row; later changes to the caller's list are not
     * seen here.
     */
    fun updateData(items: List<Destination>) {
        this.destinations.clear()
        this.destinations.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DestinationPowerViewHolder, position: Int) {
        val item = destinations[position]
        holder.bindData(item)
        // The handler is replaced on each bind and looks up the list at click time by the holder's
        // current adapter position.
        holder.itemView.setSafeOnClickListener {
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the row is no longer laid out in the adapter, and the size check
            // skips a click that arrives after the list shrank.
            if (currentPosition != RecyclerView.NO_POSITION && currentPosition < destinations.size) {
                listener.onItemClick(destinations[currentPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DestinationPowerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_destination_power, parent, false)
        return DestinationPowerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return destinations.size
    }

}
