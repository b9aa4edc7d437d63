/*
 * Dispatches one-shot Boolean events to DispatchDelivery4hFragment, with type choosing the
 * reaction. Types 0 and 1 open dialogs, 2 starts moving to the next point, 3 runs end-ride
 * navigation that was postponed until the map was ready, and 4 dismisses the delivery dialog.
 * Types 0, 1 and 4 act on any unhandled value, even false, while 2 and 3 act only on true. Every
 * branch consumes the Event, so each payload triggers at most once.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.utils.Event
import xyz.be.model.Data

/**
 * type must be 0 to 4, because any other value throws NullPointerException.
 */
class EventActionObserver<T> (val type: Int, val target: Any?): Observer<T> {
    override fun onChanged(data: T) {
        when(type){
            0 -> {
                ((data as Event<*>).getContentIfNotHandled() as Boolean?)?.also {
                    (target as DispatchDelivery4hFragment).showDeliveryPointDialog()
                }
            }
            1 -> {
                ((data as Event<*>).getContentIfNotHandled() as Boolean?)?.also {
                    (target as DispatchDelivery4hFragment).showBeMarketNotesDialog()
                }
            }
            2 -> {
                (target as DispatchDelivery4hFragment).run {
                    if (((data as Event<*>).getContentIfNotHandled() as Boolean?) == true) {
                        // The flag is set before the refresh, so CustomerInformationObserver skips
                        // its end-ride branches until its normal branch clears it.
                        isMovingToNextPoint = true
                        retrieveCurrentUserStatus(true)
                        if (Data.customerData?.haveMoreThanOneOrder(false) == true) {
                            FindingNextPointDialog.getInstanceAndShow(requireContext())
                        }
                    }
                }

            }
            3 -> {
                (target as DispatchDelivery4hFragment).run {
                    if (((data as Event<*>).getContentIfNotHandled() as Boolean?) == true) {
                        // The map is ready now, so a postponed end-ride navigation can run
                        if(isEndRideNavigationPending){
                            // The flag is cleared before navigating, so a navigation that fails is
                            // not retried on the next map event. On failure a reset broadcast is
                            // sent only if an activity is attached.
                            isEndRideNavigationPending = false
                            try {
                                findNavController().navigate(Uri.parse("driver://delivery4hEndRideFragment"))
                            }catch (e: Exception){
                                activity?.also {
                                    it.sendResetBroadcast()
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                ((data as Event<*>).getContentIfNotHandled() as Boolean?)?.also {
                    (target as DispatchDelivery4hFragment).delivery4hDialog?.dismiss()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
