/*
 * Forwards a tapped Delivery4hInformation row to the fragment's view model, which chooses that
 * delivery point.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import xyz.be.dispatch_delivery_multiple.in_ride.adapter.OnItem4hClickListener
import xyz.be.model.Delivery4hInformation

class DeliveryItemClickListener(private val fragment: DispatchDelivery4hFragment) :
    OnItem4hClickListener {
    override fun onItemClick(item: Delivery4hInformation) {
        fragment.viewModel.chooseDelivery4hPoint(item)
    }
}
