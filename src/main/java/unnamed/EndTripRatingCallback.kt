/*
 * Handles the one-shot result of submitting an end-trip rating from a multi-stop delivery
 * fragment. On success it reads the fragment's customer and driver data. It reports the completed
 * booking to the Insider and AppsFlyer tracking utilities and logs analytics events. On failure it
 * shows a retry error dialog whose callback is tied to the same fragment.
 */
package unnamed

import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment
import xyz.be.utils.Once

internal class EndTripRatingCallback(private val fragment: TripDeliveryMultipleInTripFragment) : (Once<Boolean>) -> Unit {

    override fun invoke(once: Once<Boolean>) {
        // A null value from get() skips both branches, so nothing is tracked and no dialog is
        // shown.
        once.get()?.let { isSuccess ->
            if (isSuccess) {
                // A missing fare, distance or service type becomes 0, 0.0 or an empty string here.
                InsiderTrackingUtils.trackRideBookingComplete(
                    fragment.customerInfo.fareInformation?.fareInsider ?: 0,
                    fragment.customerInfo.distance ?: 0.0,
                    fragment.customerInfo.serviceTypeRequest?.toString() ?: "",
                    fragment.customerInfo.paymentMethod.toString(),
                    fragment.customerInfo.orderId.toString(),
                    fragment.userInfo.driverId.toString()
                )
                // Unlike the Insider call, this call passes distance and service type through even
                // when they are null.
                AppsflyerUtils.sendEventRideBookingCompleted(
                    fragment.requireContext(),
                    fragment.customerInfo.fareInformation?.fareInsider ?:0,
                    fragment.customerInfo.currency,
                    fragment.customerInfo.pickUpInformation.pickUpAddress,
                    fragment.customerInfo.firstDropOffInformation.dropOffAddress,
                    fragment.customerInfo.distance,
                    fragment.customerInfo.serviceTypeRequest?.toString(),
                    fragment.userInfo.driverId.toString(),
                    fragment.customerInfo.paymentMethod,
                    fragment.userInfo.cityId.toString(),
                    fragment.customerInfo.engagementId.toString()
                )
                // GA tracking
                fragment.appTracker.deliveryDefaultEvent("delivery_endtrip_rating_submit")
                // requireActivity and requireContext throw if the fragment is detached when this
                // runs.
                fragment.appTracker.trackScreenView(
                    fragment.requireActivity(),
                    "ride_endtrip"
                )
            } else {
                val errorDialog =
                    ErrorDialogV2.newInstance(message = fragment.getString(xyz.be.common.R.string.error_retry))
                errorDialog.show(fragment.childFragmentManager, EndTripErrorDialogCallback(fragment))
            }
        }
    }

}
