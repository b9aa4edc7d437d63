package xyz.be.driver.profile.dialog

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.profile.R
import xyz.be.driver.profile.databinding.ItemWaitingTimeBinding
import xyz.be.model.WaitingTime

/**
 * Class holding the view for a service item
 * @param parentView is the layout for an item
 * @param onClick is the callback called when the item is clicked
 */
class WaitingTimeViewHolder(parentView: View, private val onClick: (WaitingTime) -> Unit) :
    RecyclerView.ViewHolder(parentView) {

    /**
     * Item binding
     */
    private val binding: ItemWaitingTimeBinding? by lazy {
        // Null if the item view has no data-binding layout, which makes bind a no-op.
        DataBindingUtil.bind<ItemWaitingTimeBinding>(
            itemView
        )
    }

    /**
     * Bind the service to the holder
     * @param waitingTime is the item to render
     */
    fun bind(waitingTime: WaitingTime) = binding?.tvTitle?.let { tvTitle ->
        val compoundDrawableId = if (waitingTime.isSelected) R.drawable.ic_check_dark else 0
        tvTitle.text = waitingTime.text
        // An id of 0 clears the end drawable. Holders are recycled, so unselected items must reset
        // it.
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, compoundDrawableId, 0)
        // The listener is replaced on every bind, so a recycled holder reports its current item.
        tvTitle.setSafeOnClickListener { onClick(waitingTime) }
    }
}
