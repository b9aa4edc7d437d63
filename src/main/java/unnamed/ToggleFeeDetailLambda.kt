/*
 * Toggles the fee-detail list on the food trip screen. A visible list is collapsed and shows a
 * down arrow. Otherwise the list is expanded, shows an up arrow, and the opening is reported to
 * both the analytics tracker and the internal tracker.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.collapseHeight
import xyz.be.common.extension.expandHeight
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.databinding.DetailFoodBinding
import xyz.be.driver.gatracker.paymentDetail
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class ToggleFeeDetailLambda : Function1<View, Unit> {
    val binding: DetailFoodBinding
    val fragment: TripDispatchFoodFragment

    constructor(binding: DetailFoodBinding, fragment: TripDispatchFoodFragment) : super() {
        this.binding = binding
        this.fragment = fragment
    }

    override fun invoke(view: View) {
        // Only VISIBLE counts as open, so both INVISIBLE and GONE lead to the expand branch.
        if (binding.rclFeeDetail.visibility == View.VISIBLE) {
            binding.rclFeeDetail.collapseHeight()
            binding.imgDropDownFee.setImageResource(xyz.be.common.R.drawable.ic_arrow_down)
        } else {
            binding.rclFeeDetail.expandHeight()
            binding.imgDropDownFee.setImageResource(xyz.be.common.R.drawable.ic_arrow_up)
            // Events are sent only when expanding, never when collapsing. A missing restaurant
            // order id is sent as 0.
            fragment.tracker.paymentDetail(
                fragment.customerInfo.engagementId,
                fragment.customerInfo.restaurantData?.orderId ?: 0
            )
            // The trace event uses the engagement id as a string, and its detail text is built
            // from the vehicle type and engagement status, for example "service_type: X,
            // trip_status: Y".
            fragment.internalTracker.trackInTripFlow(
                fragment.customerInfo.engagementId.toString(),
                "in_trip_detail_screen.click_fare_detail",
                "service_type: ${fragment.customerInfo.vehicleType}, " +
                    "trip_status: ${fragment.customerInfo.engagementStatus}",
                level = TrackLevel.TRACE
            )
        }
    }
}
