package xyz.be.driver.profile.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.profile.R
import xyz.be.model.WaitingTime

/**
 * Class used to render a list of [WaitingTime] items into the service dialog
 * @param details is the list of services
 * @param onClick is the handler called when an item is selected
 */
class WaitingTimeAdapter(
    private val details: List<WaitingTime>,
    private val onClick: (WaitingTime) -> Unit
) : RecyclerView.Adapter<WaitingTimeViewHolder>() {

    /**
     * Variable containing the older selected value
     */
    private var selectedValue = 0L

    /**
     * Handler called when a [WaitingTime] item is selected
     */
    private fun handleItemSelected(item: WaitingTime) {
        // A click on the item that is already selected does nothing, and onClick is not called.
        if (!item.isSelected) {
            // update the selection state of all items
            details.forEachIndexed { index, waitingTime ->
                when {
                    // if an item has a value the same as the clicked item, set it as selected
                    waitingTime.value == item.value -> {
                        // Items are matched by value, so every item with the clicked value becomes
                        // selected.
                        waitingTime.isSelected = true
                        notifyItemChanged(index)
                    }
                    // if an item is selected but the value differs from the selected item, unselect the item
                    waitingTime.isSelected -> {
                        // Remembers the value selected before this click for revertValue. If
                        // nothing was selected, the previous selectedValue stays, which starts at
                        // 0.
                        selectedValue = waitingTime.value
                        waitingTime.isSelected = false
                        notifyItemChanged(index)
                    }
                }
            }
            // Called after the selection flags change, so the callback sees the new selection.
            onClick(item)
        }
    }

    override fun getItemCount() = details.size

    /**
     * Revert the current selected value to the older selected
     */
    fun revertValue() {
        details.forEachIndexed { index, waitingTime ->
            when {
                // mark the previously selected item as selected
                waitingTime.value == selectedValue -> {
                    waitingTime.isSelected = true
                    notifyItemChanged(index)
                }
                // unselect the item
                waitingTime.isSelected -> {
                    waitingTime.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: WaitingTimeViewHolder, position: Int) {
        holder.bind(details[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaitingTimeViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_waiting_time, parent, false)
        return WaitingTimeViewHolder(rootView, ::handleItemSelected)
    }
}
