/*
 * Handles contact actions on the trip detail screen: each action logs a TRACE in-trip event for
 * the engagement, carrying the service type and trip status, and then acts on the fragment. Normal
 * call dials the first drop-off phone, chat opens the fragment's chat, and free call opens the
 * fragment's free-call flow.
 */
package xyz.be.driver.ui.dispatch.food

import xyz.be.common.listener.OnContactActionListener
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow

class TripDetailContactListener(private val fragment: TripDispatchFoodFragment) : OnContactActionListener {
    override fun onCall() {
        fragment.run {
            // Logging happens before dialing, so the click is recorded even when there is no phone
            // number.
            internalTracker.trackInTripFlow(
                customerInfo.engagementId.toString(),
                "in_trip_detail_screen.click_normal_call",
                "service_type: ${customerInfo.vehicleType}, " +
                        "trip_status: ${customerInfo.engagementStatus}",
                level = TrackLevel.TRACE
            )
            // A null drop-off phone skips dialing silently; requireActivity throws if the fragment
            // is not attached.
            customerInfo.firstDropOffInformation.dropOffPhoneNo?.let {
                requireActivity().callPhoneNumber(it)
            }
        }
    }

    override fun onChat() {
        fragment.run {
            // Chat navigation runs before its event is logged, whereas onCall and onFreeCall log
            // first.
            navigateToChat()
            internalTracker.trackInTripFlow(
                customerInfo.engagementId.toString(),
                "in_trip_detail_screen.click_message",
                "service_type: ${customerInfo.vehicleType}, " +
                        "trip_status: ${customerInfo.engagementStatus}",
                level = TrackLevel.TRACE
            )
        }
    }

    override fun onFreeCall() {
        fragment.run {
            internalTracker.trackInTripFlow(
                customerInfo.engagementId.toString(),
                "in_trip_detail_screen.click_free_call",
                "service_type: ${customerInfo.vehicleType}, " +
                        "trip_status: ${customerInfo.engagementStatus}",
                level = TrackLevel.TRACE
            )
            // Free call goes through the fragment's own navigation, not through a phone number.
            navigateToFreeCall()
        }
    }
}
