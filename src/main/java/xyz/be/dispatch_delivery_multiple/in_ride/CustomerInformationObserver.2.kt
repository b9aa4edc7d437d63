/*
 * Routes a one-shot CustomerInformation event to a display state of the fragment. After consuming
 * the event, it stops if beSureContext() returns true, and it re-fetches user status when the
 * engagement id is not positive. Otherwise it saves the id in commonSharedPref and either shows
 * BeforeEndTripDialog or binds the trip into the views. Perfect rides lock the bottom sheet
 * expanded; other trips unlock and collapse it, choose the next delivery point, show notes and set
 * free-call visibility.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.view.View
import androidx.lifecycle.Observer
import unnamed.BeforeEndTripCallback
import xyz.be.common.extension.toSpannableLinkifyStyle
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.common.utils.Event
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter

class CustomerInformationObserver(
    private val model: DispatchDeliveryMultipleViewModel,
    private val fragment: DispatchDeliveryMultipleFragment
) :
    Observer<Event<*>> {
    override fun onChanged(value: Event<*>) {
        val event = value as Event<CustomerInformation>
        event.getContentIfNotHandled()?.also {
            if (fragment.beSureContext()) {
                return
            }
            // An engagement id of 0 or less triggers retrieveCurrentUserStatus(true), and nothing
            // else is updated.
            if (it.engagementId <= 0) {
                fragment.retrieveCurrentUserStatus(true)
                return
            }
            fragment.logCustomerInformation(it)
            // The id is stored before branching, so both the end-trip path and the binding path
            // see it.
            model.commonSharedPref.engagementId = it.engagementId
            if (it.isDeliveryCanEndTrip) {
                // This path sets only the customerInformation binding variable, and dataBinding is
                // not called.
                fragment.binding.contentDeliveryMultipleLayout.customerInformation = it
                BeforeEndTripDialog.getInstanceAndShow(fragment.requireContext(), BeforeEndTripCallback(this))
            } else {

                fragment.dataBinding(it)

                if (it.isPerfectRide == true) {
                    // A perfect ride leaves the sheet expanded and locked and skips the collapse,
                    // notes and free-call steps below.
                    fragment.behavior.setExpanded()
                    (fragment.behavior.behavior as LockableBottomSheetBehavior<View>).locked = true
                } else {
                    (fragment.behavior.behavior as LockableBottomSheetBehavior<View>).locked =
                        false
                    fragment.behavior.setCollapsed()
                    fragment.homeSharedViewModel.updateLastInformation.value = Event(true)
                    fragment.chooseNextDeliveryPoint(null)
                    fragment.binding.detailDeliveryMultipleLayout.tvNote.text = it.notes
                    fragment.binding.detailDeliveryMultipleLayout.tvNote.toSpannableLinkifyStyle()

                    // Free call is shown only when canUseMaskingCallDelivery is 1, enableCallInApp
                    // is 1, freeCallAvailable is true and the ride is not perfect. For example,
                    // masking 1 with enableCallInApp 0 gives false. The result is kept on
                    // DataFlutter and applied to the contact view.
                    DataFlutter.isVisibleFreeCall = ((it.canUseMaskingCallDelivery != null && it.canUseMaskingCallDelivery == 1))
                            && fragment.dispatchViewModel.commonSharedPref.enableCallInApp == 1 && it.isPerfectRide != true && it.freeCallAvailable
                    fragment.binding.contentDeliveryMultipleLayout.viewDeliveryContact.setFreeCallVisible(
                        DataFlutter.isVisibleFreeCall
                    )
                }
            }
        }
    }
}
