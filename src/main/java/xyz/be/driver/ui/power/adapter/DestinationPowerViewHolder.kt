/*
 * Draws one destination row, switching between an empty placeholder look and a filled look with
 * type and address. Flags are compared with == true, so a null flag acts like false.
 */
package xyz.be.driver.ui.power.adapter

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.R
import xyz.be.driver.databinding.ItemDestinationPowerBinding
import xyz.be.model.Destination

class DestinationPowerViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    private val binding: ItemDestinationPowerBinding = ItemDestinationPowerBinding.bind(parent)

    fun bindData(destination: Destination) {
        itemView.run {
            // Empty is checked before selected, so an item that is both empty and selected gets
            // the empty background.
            background = ResourcesCompat.getDrawable(
                resources,
                when {
                    destination.isEmpty == true -> R.drawable.bg_des_empty
                    destination.isSelected == true -> R.drawable.bg_des_selected
                    else -> R.drawable.bg_des_normal
                },
                null
            )
        }
        binding.run {
            // The check mark depends on isSelected alone, so it can also appear on an empty row.
            ivSelected.visibility = if (destination.isSelected == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Empty rows hide title and address and show the location icon and add-destination
            // text; filled rows show the reverse.
            tvTitle.visibility = if (destination.isEmpty == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvTitle.text = destination.type
            tvAddress.visibility = if (destination.isEmpty == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvAddress.text = destination.address
            ivLocation.visibility = if (destination.isEmpty == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvAddDestination.visibility = if (destination.isEmpty == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Implemented by the listener given to DestinationPowerAdapter, which calls it with the
     * clicked item.
     */
    interface OnItemClickListener {
        fun onItemClick(destination: Destination)
    }
}
