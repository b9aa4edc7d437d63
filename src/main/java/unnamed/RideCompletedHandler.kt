/*
 * Handler invoked with Unit when a delivery ride completes: it sends booking-complete events to
 * Insider and AppsFlyer, both built from the same activity customer data, then finishes the
 * receipt activity.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.driver.ui.endride.Delivery4hReceiptActivity

class RideCompletedHandler(
    val activity: Delivery4hReceiptActivity,
    val owner: LifecycleOwner
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.customerData.run {
            // A null fare or distance falls back to 0, and a null service type becomes an empty
            // string.
            InsiderTrackingUtils.trackRideBookingComplete(
                fareInformation?.fareInsider ?: 0,
                distance ?: 0.0,
                serviceTypeRequest?.toString().orEmpty(),
                paymentMethod.toString(),
                orderId.toString(),
                activity.userInfo.driverId.toString()
            )
            // The owner is cast to Context, so it must be a Context such as the activity itself,
            // or the cast throws ClassCastException; unlike the Insider call, distance and service
            // type may be passed as null here.
            AppsflyerUtils.sendEventRideBookingCompleted(
                owner as Context,
                fareInformation?.fareInsider ?: 0,
                currency,
                pickUpInformation?.pickUpAddress,
                firstDropOffInformation?.dropOffAddress,
                distance,
                serviceTypeRequest?.toString(),
                activity.userInfo.driverId.toString(),
                paymentMethod,
                activity.userInfo.cityId.toString(),
                engagementId.toString()
            )
        }
        // Finishing happens only after both tracking calls have returned.
        activity.finish()
    }
}
