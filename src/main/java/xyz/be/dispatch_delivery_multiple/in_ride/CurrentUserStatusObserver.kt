/*
 * Handles the arrived or started status response for the in-ride screen, with the branch chosen by
 * the kind given at construction. Each branch consumes a one-shot Event once through
 * getContentIfNotHandled. It then writes a new engagement status on the global Data.customerData
 * and republishes that object through the fragment's homeSharedViewModel.onCurrentUserStatusEvent.
 * Only the arrived branch checks the response flag.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import androidx.lifecycle.Observer
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.ga.GaDeliveryEvents
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.model.BaseData
import xyz.be.model.Data
import xyz.be.model.EngagementStatus
import xyz.be.repository.utils.ApiResponseFlags

/**
 * kind 0 handles arrived and kind 1 handles started; any other value throws NullPointerException
 * on the first change.
 */
class CurrentUserStatusObserver(
    private val kind: Int,
    private val fragment: DispatchDeliveryMultipleFragment
) :
    Observer<Event<*>> {
    override fun onChanged(value: Event<*>) {
        when (kind) {
            0 -> {
                val event = value as Event<BaseData>
                event.getContentIfNotHandled()?.also {
                    if (it.flag == ApiResponseFlags.ACTION_COMPLETE.flag) {
                        Log.e("CURRENT_USER_STATUS", "onArrivedEvent")
                        // The null check guards only the write, so when customerData is null the
                        // event below still posts, carrying null.
                        if (Data.customerData != null) {
                            Data.customerData?.engagementStatus =
                                EngagementStatus.ARRIVED.value
                        }
                        fragment.homeSharedViewModel.onCurrentUserStatusEvent.value =
                            Event(Data.customerData)
                    } else {
                        // On a failed response the status is left unchanged and no event is
                        // posted; the message goes to a dialog and an analytics event instead.
                        fragment.showErrorDialog(it.message)
                        GaDeliveryEvents.deliveryMsgEvent(it.message)
                    }
                }
                return
            }
            1 -> {
                val event = value as Event<BaseData>
                // There is no flag check here, so any unconsumed content is treated as started.
                event.getContentIfNotHandled()?.also {
                    Log.e("CURRENT_USER_STATUS", "onStartedEvent")
                    if (Data.customerData != null) {
                        Data.customerData?.engagementStatus =
                            EngagementStatus.STARTED.value
                    }
                    fragment.homeSharedViewModel.onCurrentUserStatusEvent.value =
                        Event(Data.customerData)
                }
                return
            }
            else -> throw NullPointerException()
        }
    }
}
