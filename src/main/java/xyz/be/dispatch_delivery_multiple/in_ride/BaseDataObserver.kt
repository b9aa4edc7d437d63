/*
 * Reacts to one-shot API results for DispatchDelivery4hFragment, with type choosing the reaction:
 * 0 handles the arrival response and 1 refreshes the user status. Each change unwraps the Event
 * with getContentIfNotHandled, so a result that has already been consumed is skipped. target is
 * cast to DispatchDelivery4hFragment, so it must be that fragment.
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
 * type must be 0 or 1, because any other value throws NullPointerException on the first change.
 */
class BaseDataObserver<T> ( val type: Int, val target: Any?) : Observer<T> {
    override fun onChanged(data: T) {
        when(type){
            0 -> {
                ((data as Event<*>).getContentIfNotHandled() as BaseData?)?.also {base ->
                    (target as DispatchDelivery4hFragment).run {
                        // On ACTION_COMPLETE the current order is marked ARRIVED locally before
                        // Data.customerData is republished, so observers of
                        // onCurrentUserStatusEvent see the new status. Any other flag shows
                        // base.message in a dialog and sends it as an analytics event.
                        if(base.flag == ApiResponseFlags.ACTION_COMPLETE.flag){
                            Log.e("CURRENT_USER_STATUS", "onArrivedEvent")
                            Data.customerData?.currentOrder?.apply {
                                engagementStatus = EngagementStatus.ARRIVED.value
                            }
                            sharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
                        } else {
                            showErrorDialog(base.message)
                            GaDeliveryEvents.deliveryMsgEvent(base.message)
                        }
                    }

                }
            }
            1 -> {
                ((data as Event<*>).getContentIfNotHandled() as BaseData?)?.also {
                    Log.e("CURRENT_USER_STATUS", "onStartedEvent")
                    (target as DispatchDelivery4hFragment).run {
                        retrieveCurrentUserStatus(true)
                        // A null customerData compares unequal to true, so the next-point dialog
                        // is skipped.
                        if (Data.customerData?.haveMoreThanOneOrder(true) == true) {
                            FindingNextPointDialog.getInstanceAndShow(requireContext())
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
