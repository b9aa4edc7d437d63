/*
 * A back-click handler for the modify-order screen. If a last location is known, it checks out the
 * original item list at that position. It then logs the cancelled modification, leaves the screen
 * and plays the left slide transition.
 */
package unnamed

import android.view.View
import xyz.be.domain.R
import xyz.be.driver.gatracker.cancelModifyOrder
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity

class ModifyOrderBackClickCallback(private val activity: ModifyOrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // With no last known location the checkout is skipped, but tracking and navigation still
        // run. Missing order and restaurant ids are sent as 0.
        activity.locationProvider.lastLocation?.let { location ->
            activity.itemDetailViewModel.checkoutItems(
                latitude = location.latitude,
                longitude = location.longitude,
                itemsList = activity.foodConfiguration.originalItemsList,
                orderId = activity.customerData?.restaurantData?.orderId ?: 0,
                selectedRestaurantId = activity.customerData?.restaurantData?.restaurantId ?: 0,
                selectedFoodDistributionId = activity.customerData?.foodDiscount?.distributionId,
                selectedDeliveryDistributionId = activity.customerData?.deliveryDiscount?.distributionId
            )
        }
        activity.appTracker.cancelModifyOrder(
            activity.customerData?.engagementId ?: 0,
            activity.userToggles.isAutoAcceptRide
        )
        activity.onBackPressed()
        activity.overridePendingTransition(
            R.anim.left_in,
            R.anim.left_out
        )
    }
}
