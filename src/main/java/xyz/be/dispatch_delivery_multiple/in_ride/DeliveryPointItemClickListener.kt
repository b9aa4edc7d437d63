/*
 * Passes a delivery point picked in DeliveryPointDialog to the fragment's dispatch view model
 * through chooseDeliveryPoint.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import xyz.be.model.DropOffInformation

class DeliveryPointItemClickListener(
    private val fragment: DispatchDeliveryMultipleFragment,
) :
    DeliveryPointDialog.OnItemClickListener {
    override fun onItemClick(item: DropOffInformation) {
        fragment.dispatchViewModel.chooseDeliveryPoint(item)
    }
}
