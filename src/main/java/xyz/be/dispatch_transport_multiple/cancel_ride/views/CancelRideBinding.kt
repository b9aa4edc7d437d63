/*
 * Binding attributes that forward a list and a checked item from layout XML to the
 * CancelRideAdapter.
 */
package xyz.be.dispatch_transport_multiple.cancel_ride.views

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem

/**
 * A null list leaves the current rows in place. The adapter must already be set as a
 * CancelRideAdapter, or the cast throws.
 */
@BindingAdapter("cancelRideItems")
fun RecyclerView.setItems(resource: List<CancelRideItem>?) =
    (adapter as CancelRideAdapter).run {
        resource?.let { items ->
            updateData(items)
        }
    }

@BindingAdapter("onItemChecked")
fun RecyclerView.updateItem(item: CancelRideItem?) =
    (adapter as CancelRideAdapter).onItemChecked(item)
