/*
 * Runs when a rating submission completes. It reports the finished booking to Insider and
 * AppsFlyer, logs a delivery event and a screen view, then closes the activity. Finishing comes
 * last so every tracker reads the activity's delivery and user data first.
 */
package unnamed

import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity
import xyz.be.utils.Once

class RideBookingCompleteHandler(
    private val activity: EndRideDeliveryServiceActivity,
) : (Once<*>) -> Unit {

    override fun invoke(once: Once<*>) {
        // Insider gets non-null values, so a missing fare becomes 0, distance 0.0 and service type
        // an empty string. With no fare information, both trackers get a fare of 0.
        val fareInsider = activity.deliveryInformation.fareInformation?.fareInsider ?: 0
        InsiderTrackingUtils.trackRideBookingComplete(
            fareInsider,
            activity.deliveryInformation.distance ?: 0.0,
            activity.deliveryInformation.serviceTypeRequest?.toString().orEmpty(),
            activity.deliveryInformation.paymentMethod.toString(),
            activity.deliveryInformation.orderId.toString(),
            activity.userInfo.driverId.toString(),
        )

        // AppsFlyer takes the addresses, distance and service type as they are, nulls included.
        AppsflyerUtils.sendEventRideBookingCompleted(
            activity,
            activity.deliveryInformation.fareInformation?.fareInsider ?: 0,
            activity.deliveryInformation.currency,
            activity.deliveryInformation.pickUpInformation?.pickUpAddress,
            activity.deliveryInformation.firstDropOffInformation?.dropOffAddress,
            activity.deliveryInformation.distance,
            activity.deliveryInformation.serviceTypeRequest?.toString(),
            activity.userInfo.driverId.toString(),
            activity.deliveryInformation.paymentMethod,
            activity.userInfo.cityId.toString(),
            activity.deliveryInformation.engagementId.toString(),
        )

        activity.appTracker.deliveryDefaultEvent("delivery_endtrip_rating_submit")

        activity.appTracker.trackScreenView(activity, "ride_endtrip")
        activity.finish()
    }
}
