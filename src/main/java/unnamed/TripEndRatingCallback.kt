/*
 * Handles the end-trip rating result of a single-delivery trip, delivered as a one-time event.
 * Nothing happens when get() returns null. A true result reports the completed booking to Insider
 * and AppsFlyer from the fragment's customer and driver data, then logs the rating submit event
 * and the ride_endtrip screen view. A false result shows a retry error dialog instead.
 */
package unnamed

import android.content.Context
import xyz.be.common.R
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment
import xyz.be.utils.Once

class TripEndRatingCallback(
    private val fragment: TripDeliverySingleInTripFragment
) : (Once<Boolean>) -> Unit {

    override fun invoke(event: Once<Boolean>) {
        event.get()?.let { success ->
            if (success) {
                // send event to InsiderTrackingUtils
                InsiderTrackingUtils.trackRideBookingComplete(
                    fragment.customerInformation.fareInformation?.fareInsider ?: 0,
                    fragment.customerInformation.distance ?: 0.0,
                    fragment.customerInformation.serviceTypeRequest?.toString().orEmpty(),
                    fragment.customerInformation.paymentMethod.toString(),
                    fragment.customerInformation.orderId.toString(),
                    fragment.userInfo.driverId.toString()
                )

                // send event to AppsflyerUtils
                AppsflyerUtils.sendEventRideBookingCompleted(
                    fragment.requireContext(),
                    fragment.customerInformation.fareInformation?.fareInsider ?: 0,
                    fragment.customerInformation.currency,
                    fragment.customerInformation.pickUpInformation.pickUpAddress,
                    fragment.customerInformation.firstDropOffInformation.dropOffAddress,
                    fragment.customerInformation.distance,
                    fragment.customerInformation.serviceTypeRequest?.toString(),
                    fragment.userInfo.driverId.toString(),
                    fragment.customerInformation.paymentMethod,
                    fragment.userInfo.cityId.toString(),
                    fragment.customerInformation.engagementId.toString()
                )
                fragment.tracker.deliveryDefaultEvent("delivery_endtrip_rating_submit")
                fragment.tracker.trackScreenView(fragment.requireActivity(), "ride_endtrip")
            } else {
                val confirmDialog = ErrorDialogV2.newInstance(
                    message = fragment.getString(R.string.error_retry)
                )
                // Attached to the fragment's child fragment manager, so the dialog belongs to this
                // fragment, and it is given an EndDeliveryAction2 built from the same fragment.
                confirmDialog.show(
                    fragment.childFragmentManager,
                    EndDeliveryAction2(fragment)
                )
            }
        }
    }
}
