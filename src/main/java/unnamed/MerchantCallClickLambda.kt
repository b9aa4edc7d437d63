/*
 * Click handler for the merchant call button that starts the call through the fragment and then
 * logs a trace-level in-trip event tagged with the engagement id, service type and trip status.
 */
package unnamed

import android.view.View

import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

internal class MerchantCallClickLambda(private val fragment: TripDispatchFoodFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.onCallMerchant()
        fragment.internalTracker.trackInTripFlow(fragment.customerInfo.engagementId.toString(), "in_trip_detail_screen.click_normal_call", "service_type: ${fragment.customerInfo.vehicleType}, trip_status: ${fragment.customerInfo.engagementStatus}", level = TrackLevel.TRACE)
    }
}
