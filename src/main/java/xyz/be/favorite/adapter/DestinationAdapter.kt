/*
 * Shows DestinationDisplay entries in a RecyclerView and sends a tap on any row to onClickItem.
 * updateDate swaps in a whole new list and rebinds every row. onCreateViewHolder inflates rows
 * with one shared LayoutInflater, and onBindViewHolder passes each row its item, the lifecycle
 * owner and the callback through DestinationViewHolder.bind.
 */
package xyz.be.favorite.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.favorite.databinding.ItemDestinationBinding
import xyz.be.model.DestinationDisplay

class DestinationAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onClickItem: (DestinationDisplay) -> Unit
) : RecyclerView.Adapter<DestinationAdapter.DestinationViewHolder>() {

    private var items = mutableListOf<DestinationDisplay>()
    private lateinit var mLayoutInflater: LayoutInflater

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies data into items, so later changes to the caller's list are not shown until updateDate
     * runs again; the lint suppression allows the full redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateDate(data: List<DestinationDisplay>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DestinationViewHolder, position: Int) {
        holder.bind(items[position], lifecycleOwner, onClickItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DestinationViewHolder {
        // Created from the first parent's context and reused for every later row.
        if (!::mLayoutInflater.isInitialized) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = ItemDestinationBinding.inflate(mLayoutInflater, parent, false)
        return DestinationViewHolder(binding)
    }

    class DestinationViewHolder(var binding: ItemDestinationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DestinationDisplay, lifecycleOwner: LifecycleOwner, onClickItem: (DestinationDisplay) -> Unit) {
            binding.apply {
                // The lifecycle owner lets the binding observe LiveData, and
                // executePendingBindings applies the values now so a recycled row shows no stale
                // data.
                this.lifecycleOwner = lifecycleOwner
                this.data = data
                root.setSafeOnClickListener {
                    onClickItem(data)
                }
                executePendingBindings()
            }
        }
    }
}
