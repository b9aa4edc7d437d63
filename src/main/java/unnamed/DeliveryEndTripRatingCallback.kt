package unnamed

import xyz.be.common.R
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

/**
 * Handles the end-trip rating result: success reports the completed booking to analytics, failure
 * offers a retry dialog.
 */
class DeliveryEndTripRatingCallback(private val fragment: TripDeliverySmartLogisticInTripFragment) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // A missing fare or distance is sent as 0, and a missing service type as an empty
            // string.
            InsiderTrackingUtils.trackRideBookingComplete(
                fragment.tripInfo.fareInformation?.fareInsider ?: 0,
                fragment.tripInfo.distance ?: 0.0,
                fragment.tripInfo.serviceTypeRequest?.toString() ?: "",
                fragment.tripInfo.paymentMethod.toString(),
                fragment.tripInfo.orderId.toString(),
                fragment.userInfo.driverId.toString()
            )
            // Unlike the Insider call, the nullable addresses, distance and service type are
            // passed on as null.
            AppsflyerUtils.sendEventRideBookingCompleted(
                fragment.requireContext(),
                fragment.tripInfo.fareInformation?.fareInsider ?: 0,
                fragment.tripInfo.currency,
                fragment.tripInfo.pickUpInformation?.pickUpAddress,
                fragment.tripInfo.firstDropOffInformation?.dropOffAddress,
                fragment.tripInfo.distance,
                fragment.tripInfo.serviceTypeRequest?.toString(),
                fragment.userInfo.driverId.toString(),
                fragment.tripInfo.paymentMethod,
                fragment.userInfo.cityId.toString(),
                fragment.tripInfo.engagementId.toString()
            )
            fragment.tracker.deliveryDefaultEvent("delivery_endtrip_rating_submit")
            fragment.tracker.trackScreenView(
                fragment.requireActivity(),
                "ride_endtrip"
            )
        } else {
            // The retry dialog sits in the child fragment manager, and its action is an
            // EndDeliveryAction on this fragment.
            ErrorDialogV2.newInstance(
                desc = fragment.getString(R.string.error_retry)
            ).show(
                childFragmentManager = fragment.childFragmentManager,
                action = EndDeliveryAction(fragment)
            )
        }
    }
}
