/*
 * Routes each new CustomerInformation for DispatchDelivery4hFragment into one screen state. A
 * missing or non-positive engagementId triggers a status refresh. Otherwise the id is saved in
 * commonSharedPref and the info takes one of three branches: end-ride navigation, the
 * before-end-trip dialog, or normal binding of the in-ride sheet. End-ride navigation depends on
 * the map-ready event in sharedViewModel and works with EventActionObserver type 3 through
 * fragment.isEndRideNavigationPending.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import unnamed.BeforeEndTripCallback
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.extension.toSpannableLinkifyStyle
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.common.utils.Event
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.DataFlutter

class CustomerInformationObserver<T> (private val model: DispatchDeliveryMultipleViewModel, private val fragment: DispatchDelivery4hFragment) : Observer<T> {
    override fun onChanged(value: T) {
        ((value as Event<*>).getContentIfNotHandled() as CustomerInformation?)?.also { customerInformation ->
            if (!fragment.beSureContext()){
                // A null order or a null id counts as 0, so it takes the refresh path, and so does
                // an id of -1.
                if((customerInformation.currentOrder?.engagementId ?: 0) <=0){
                    fragment.retrieveCurrentUserStatus(true)
                }
                else {
                    model.commonSharedPref.setEngagementId( customerInformation.currentOrder?.engagementId ?: 0)
                    // isMovingToNextPoint is set by EventActionObserver type 2. It suppresses both
                    // end-ride branches until the normal branch clears it.
                    if(customerInformation.currentOrder?.endRideRequired == true && !fragment.isMovingToNextPoint){
                        fragment.dataBinding(customerInformation)
                        // peekContent reads the map flag without consuming it, so
                        // EventActionObserver type 3 can still handle the same event. A null
                        // value, meaning no event yet, falls through to the pending flag below the
                        // when.
                        when( fragment.sharedViewModel. onMapAvailableEvent.value?.peekContent()) {
                            true -> {

                                // The flag is cleared before navigating, so a later map-ready
                                // event cannot navigate a second time.
                                fragment.isEndRideNavigationPending = false
                                try{
                                    fragment.findNavController().navigate(Uri.parse("driver://delivery4hEndRideFragment"))
                                    return
                                }catch (e: Exception){

                                    // When navigation throws, a reset broadcast is sent from the
                                    // activity. If the activity is null there is no return, so
                                    // execution reaches the line after the when and marks
                                    // navigation as pending.
                                    fragment.activity?.also {
                                        it.sendResetBroadcast()
                                        return

                                    }
                                }

                            }
                            false -> {
                                // Navigation waits until EventActionObserver type 3 sees the map
                                // become ready.
                                fragment.isEndRideNavigationPending = true
                                return

                            }
                        }
                        // Map state unknown: navigate once the map becomes available
                        fragment.isEndRideNavigationPending = true
                    }
                    else if(customerInformation.parentEndRideRequired == true && !fragment.isMovingToNextPoint){
                        BeforeEndTripDialog.getInstanceAndShow(fragment.requireContext(), BeforeEndTripCallback(this) )
                    }
                    else {
                        // The parent-cancel check reads the global Data.customerData, not
                        // customerInformation.
                        if(Data.customerData?.parentCancelRideRequired == true){
                            fragment.sharedViewModel.onParentCancelRideRequired.value = Event(true)
                        }
                        // Clearing the flag here re-enables the end-ride branches for later
                        // updates.
                        fragment.isMovingToNextPoint = false
                        fragment.dataBinding(customerInformation)
                        // A perfect ride expands and locks the sheet, while any other ride unlocks
                        // it first and then collapses it.
                        if (customerInformation.isPerfectRide == true) {
                            fragment.behavior.setExpanded()
                            (fragment.behavior.behavior as LockableBottomSheetBehavior<View>).setLocked(true)
                        } else {
                            (fragment.behavior.behavior as LockableBottomSheetBehavior<View>).setLocked(false)
                            fragment.behavior.setCollapsed()
                            fragment.sharedViewModel.updateLastInformation.value = Event(true)
                            fragment.binding.detailDelivery4hLayout.tvNote
                                .apply {
                                    text = customerInformation.currentOrder?.notes


                                    toSpannableLinkifyStyle()

                                }

                            // A missing order or flag hides free call. The value is stored in
                            // DataFlutter.isVisibleFreeCall and then applied to the contact view.
                            DataFlutter.isVisibleFreeCall = customerInformation.currentOrder?.freeCallAvailable ?: false
                            fragment.binding.contentDeliveryMultipleLayout.viewDeliveryContact.setFreeCallVisible(DataFlutter.isVisibleFreeCall)

                        }
                    }
                }

            }
        }
    }

}
