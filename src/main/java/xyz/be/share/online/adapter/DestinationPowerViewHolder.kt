/*
 * View holder for one destination row. It passes the destination and the view model to the
 * data-binding layout, then picks the row background from the destination's state. The nested
 * listener interface is what the adapter calls on a row click.
 */
package xyz.be.share.online.adapter

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import xyz.be.model.Destination
import xyz.be.share.R
import xyz.be.share.databinding.ItemDestinationPowerBinding
import xyz.be.share.online.PowerViewModel

class DestinationPowerViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    private val binding = ItemDestinationPowerBinding.bind(parent)

    fun interface OnItemClickListener {
        fun onItemClick(destination: Destination)
    }

    fun bindData(destination: Destination, viewModel: PowerViewModel) {
        binding.des = destination
        binding.mViewModel = viewModel

        itemView.background = ResourcesCompat.getDrawable(
            itemView.resources,
            when {
                // Empty takes priority over selected. A null flag counts as false, so it falls
                // through to the normal background.
                destination.isEmpty == true -> R.drawable.bg_des_empty
                destination.isSelected == true -> R.drawable.bg_des_selected
                else -> R.drawable.bg_des_normal
            },
            null
        )
    }
}
