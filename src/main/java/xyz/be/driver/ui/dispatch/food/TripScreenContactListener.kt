/*
 * Handles contact actions on the main trip screen. Each action logs a TRACE in-trip event with the
 * engagement ID, service type and trip status. Unlike the detail screen, a normal call uses the
 * drop-off currently in progress once the trip has started, and before that it lets the driver
 * choose whom to call.
 */
package xyz.be.driver.ui.dispatch.food

import xyz.be.common.listener.OnContactActionListener
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.be_food.custom_view.SelectionCallBottomSheet

class TripScreenContactListener(private val fragment: TripDispatchFoodFragment) : OnContactActionListener {
    override fun onCall() {
        fragment.run {
            // Logged before the branch below, so both the direct call and the bottom-sheet path
            // are recorded.
            internalTracker.trackInTripFlow(
                customerInfo.engagementId.toString(),
                "in_trip_screen.click_normal_call",
                "service_type: ${customerInfo.vehicleType}, " +
                    "trip_status: ${customerInfo.engagementStatus}",
                level = TrackLevel.TRACE
            )
            // A started trip dials the active drop-off; a trip not yet started shows a
            // call-selection sheet.
            if (customerInfo.isStartedTrip) {
                // Nothing happens if no drop-off is in progress or it has no phone number.
                customerInfo.dropOffInProgress?.let { it1 ->
                    it1.dropOffPhoneNo?.let { requireActivity().callPhoneNumber(it) }
                }

            } else {
                // The fragment's callOptionListener receives the choice made in the sheet.
                SelectionCallBottomSheet.newInstance()
                    .show(childFragmentManager, callOptionListener)
            }
        }
    }

    override fun onChat() {
        fragment.run {
            // Navigation happens before tracking here, as it also does in onFreeCall, while onCall
            // tracks first.
            navigateToChat()
            internalTracker.trackInTripFlow(
                customerInfo.engagementId.toString(),
                "in_trip_screen.click_message",
                "service_type: ${customerInfo.vehicleType}, " +
                        "trip_status: ${customerInfo.engagementStatus}",
                level = TrackLevel.TRACE
            )
        }
    }

    override fun onFreeCall() {
        fragment.run {
            navigateToFreeCall()
            internalTracker.trackInTripFlow(
                customerInfo.engagementId.toString(),
                "in_trip_screen.click_free_call",
                "service_type: ${customerInfo.vehicleType}, " +
                    "trip_status: ${customerInfo.engagementStatus}",
                level = TrackLevel.TRACE
            )
        }
    }
}
