/*
 * Lists cancel-ride options in a RecyclerView with one footer row after them, and keeps a single
 * option checked. Data binding feeds new lists into updateData and checked items into
 * onItemChecked, and every row gets the shared view model. The footer holder is stored when it is
 * bound, so a later check can show or hide it.
 */
package xyz.be.dispatch_transport_multiple.cancel_ride.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.dispatch_transport_multiple.R
import xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel
import xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem

private const val FOOTER_TYPE = 1

class CancelRideAdapter(private val viewModel: DispatchCancelRideViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<CancelRideItem> = mutableListOf()
    private var footerViewHolder: CancelRideFooterViewHolder? = null

    override fun getItemCount(): Int {
        // The extra slot is the footer, so with 3 options the count is 4.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // A position equal to items.size is the slot just past the last option, for example
        // position 3 when there are 3 options.
        if (position == items.size) {
            return FOOTER_TYPE
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CancelRideViewHolder -> holder.bindTo(items[position], viewModel)
            is CancelRideFooterViewHolder -> {
                // Kept so that onItemChecked can reach the footer outside a bind pass.
                footerViewHolder = holder
                holder.bindTo(viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FOOTER_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cancel_ride_footer, parent, false)
            CancelRideFooterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cancel_ride, parent, false)
            CancelRideViewHolder(view)
        }
    }

    /**
     * Clears every previously checked option, then checks the given one. Returns null when item is
     * null or when no footer has been bound yet.
     */
    fun onItemChecked(item: CancelRideItem?): Unit? {
        if (item != null) {
            // this is single click item, only 1 check item
            items.forEach { itItem ->
                if (itItem.isChecked) {
                    itItem.isChecked = false
                    notifyItemChanged(items.indexOf(itItem))
                }
            }
            items.indexOf(item).let { index ->
                items[index].isChecked = true
                notifyItemChanged(index)
            }

            // The footer stays visible only when the checked option is the last one.
            return footerViewHolder?.setHiddenFooter(item != items.last())

        }
        return null
    }

    fun updateData(mItems: List<CancelRideItem>) {
        items.clear()
        items.addAll(mItems)
        notifyDataSetChanged()
    }
}
