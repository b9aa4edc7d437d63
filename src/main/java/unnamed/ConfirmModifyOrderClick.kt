/*
 * Click listener that logs a modify-order confirmation, then submits the modified items through
 * the activity's view model. The submission also carries the driver's last known location and the
 * customer's order, discount and pickup data.
 */
package unnamed

import android.view.View
import xyz.be.driver.gatracker.confirmModifyOrder
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity

class ConfirmModifyOrderClick(private val activity: ModifyOrderActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        with(activity) {
            // The engagement id falls back to 0 when customerData is null. Logging happens before
            // the location check, so it runs even when nothing is submitted.
            appTracker.confirmModifyOrder(customerData?.engagementId ?: 0, userToggles.isAutoAcceptRide)
            // If there is no last location, the confirmation is not sent at all.
            locationProvider.lastLocation?.apply {
                modifyOrderViewModel.confirmModifyOrder(
                    latitude,
                    longitude,
                    modifyOrderViewModel.getModifyItems(),
                    customerData?.restaurantData?.orderId ?: 0,
                    customerData?.restaurantData?.restaurantId ?: 0,
                    customerData?.foodDiscount?.distributionId,
                    customerData?.deliveryDiscount?.distributionId,
                    customerData?.pickUpInformation?.pickUpName,
                    customerData?.pickUpInformation?.pickUpAddress,
                    customerData?.pickUpInformation?.pickUpLatitude,
                    customerData?.pickUpInformation?.pickUpLongitude)
            }
        }
    }
}
