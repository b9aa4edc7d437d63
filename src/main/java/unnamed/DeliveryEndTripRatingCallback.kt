/*
 * Handles the result of submitting the end-trip rating on the smart-logistic delivery screen. On
 * success it sends a booking-completed event to Insider and AppsFlyer, then logs a rating-submit
 * event and a screen view through the app tracker. On failure it shows a retry error dialog. All
 * values are read from the fragment's customerInfo and userInfo at the moment of the call.
 */
package unnamed

import xyz.be.common.R
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class DeliveryEndTripRatingCallback(private val fragment: TripDeliverySmartLogisticInTripFragment) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // A missing fare or distance becomes 0 or 0.0, and a missing service type becomes an
            // empty string, so this event is sent even with partial trip data.
            InsiderTrackingUtils.trackRideBookingComplete(
                fragment.customerInfo.fareInformation?.fareInsider ?: 0,
                fragment.customerInfo.distance ?: 0.0,
                fragment.customerInfo.serviceTypeRequest?.toString() ?: "",
                fragment.customerInfo.paymentMethod.toString(),
                fragment.customerInfo.orderId.toString(),
                fragment.userInfo.driverId.toString()
            )
            // Unlike the Insider call, distance, service type and both addresses are passed on as
            // possibly null, and requireContext throws if the fragment is no longer attached.
            AppsflyerUtils.sendEventRideBookingCompleted(
                fragment.requireContext(),
                fragment.customerInfo.fareInformation?.fareInsider ?: 0,
                fragment.customerInfo.currency,
                fragment.customerInfo.pickUpInformation?.pickUpAddress,
                fragment.customerInfo.firstDropOffInformation?.dropOffAddress,
                fragment.customerInfo.distance,
                fragment.customerInfo.serviceTypeRequest?.toString(),
                fragment.userInfo.driverId.toString(),
                fragment.customerInfo.paymentMethod,
                fragment.userInfo.cityId.toString(),
                fragment.customerInfo.engagementId.toString()
            )
            fragment.appTracker.deliveryDefaultEvent("delivery_endtrip_rating_submit")
            fragment.appTracker.trackScreenView(
                fragment.requireActivity(),
                "ride_endtrip"
            )
        } else {
            // The OK callback is a new EndDeliveryAction bound to the same fragment.
            ErrorDialogV2.newInstance(
                message = fragment.getString(R.string.error_retry)
            ).show(
                manager = fragment.childFragmentManager,
                okCallBack = EndDeliveryAction(fragment)
            )
        }
    }
}
