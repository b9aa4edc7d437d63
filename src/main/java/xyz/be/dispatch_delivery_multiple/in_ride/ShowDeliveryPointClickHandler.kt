/*
 * Click handler that opens the delivery-point dialog. Unless the last CustomerInformation event
 * marks a perfect ride, it also posts DeliveryPointDelayedTask on the delivery-point view to run
 * 300 ms later.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.view.View
import unnamed.DeliveryPointDelayedTask
import unnamed.MessageBuilder
import xyz.be.common.utils.Event
import xyz.be.dispatch_delivery_multiple.databinding.DetailDeliveryMultipleBinding
import xyz.be.model.CustomerInformation

class ShowDeliveryPointClickHandler(
    private val binding: DetailDeliveryMultipleBinding,
    private val fragment: DispatchDeliveryMultipleFragment,
) :
    Function1<View, Unit> {
    override fun invoke(v: View) {
        fragment.showDeliveryPointDialog()
        val onSetDataEvent: Event<CustomerInformation>? =
            MessageBuilder.getLastEvent<CustomerInformation>(fragment)
        // peekContent reads the content without marking the event handled, so observers that have
        // not yet handled it can still consume it.
        val peekContent: CustomerInformation? = onSetDataEvent?.peekContent()
        val isPerfectRide: Boolean? =
            onSetDataEvent?.let { if (peekContent != null) peekContent.isPerfectRide else null }
        // A missing event, null content, or isPerfectRide false or null all schedule the task;
        // only true skips it.
        if (isPerfectRide != true) {
            binding.viewDeliveryPoint.postDelayed(DeliveryPointDelayedTask(this), 300L)
        }
    }
}
