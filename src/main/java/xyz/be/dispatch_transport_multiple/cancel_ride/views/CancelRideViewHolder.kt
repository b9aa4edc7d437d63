/*
 * Holds one option row and binds its CancelRideItem and the shared view model into the generated
 * layout binding.
 */
package xyz.be.dispatch_transport_multiple.cancel_ride.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel
import xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem
import xyz.be.dispatch_transport_multiple.databinding.ItemCancelRideBinding

class CancelRideViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    val binding = ItemCancelRideBinding.bind(parent)
    /**
     * Called on every rebind, so a recycled holder's variables are replaced with the item at its
     * new position.
     */
    fun bindTo(mItem: CancelRideItem, mViewModel: DispatchCancelRideViewModel) {
        binding.cancelRideItem = mItem
        binding.viewModel = mViewModel
    }
}
