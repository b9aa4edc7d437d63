/*
 * Handles a click on the call-giftee button. If the order carries gift information with a receiver
 * phone number, it dials that number. It then records a trace-level in-trip tracking event with
 * the vehicle type and trip status.
 */
package unnamed

import android.view.View
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class CallGifteeButtonClickListener(private val fragment: TripDispatchFoodFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // If either the gift information or the phone number is null, no call is placed, but the
        // tracking event below still runs.
        fragment.customerInfo.giftInformation?.let {
            it.receiverPhoneNumber?.let {
                fragment.requireContext().callPhoneNumber(it)
            }
        }
        fragment.internalTracker.trackInTripFlow(
            "${fragment.customerInfo.engagementId}",
            "in_trip_detail_screen.click_normal_call",
            "service_type: ${fragment.customerInfo.vehicleType}, trip_status: ${fragment.customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }
}
