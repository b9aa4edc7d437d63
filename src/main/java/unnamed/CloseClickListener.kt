/*
 * On a close click, collapses the fragment's bottom sheet, then logs a trace-level in-trip event
 * with the engagement id, vehicle type and engagement status.
 */
package unnamed

import android.view.View
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class CloseClickListener(val fragment: TripDispatchFoodFragment) : Function1<View, kotlin.Unit> {
    override fun invoke(v: View) {
        fragment.behavior.setCollapsed()
        // The id is put into a string template, so a null engagementId is sent as the text null.
        fragment.internalTracker.trackInTripFlow(
            tripId = "${fragment.customerInfo.engagementId}",
            action = "in_trip_detail_screen.click_close",
            info = "service_type: ${fragment.customerInfo.vehicleType}, trip_status: ${fragment.customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }
}
