/*
 * Click handler that sends the modified item order to checkout, using the last known location and
 * the started trip's restaurant and promo data.
 */
package unnamed

import android.view.View
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity

class CheckoutClick(
    private val activity: ItemDetailActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Nothing happens until the item detail has loaded; a failed required-option check shows
        // an error instead.
        if (activity.viewModel.foodItemDetail.value != null) {
            if (activity.viewModel.requiredOptionValidation()) {
                // With no last known location the click does nothing.
                activity.locationProvider.lastLocation?.let { location ->
                    val order = activity.viewModel.getModifyOrder(true).component2()
                    val customer = getStartedCustomerData(activity.tripEngagementManager)
                    // Missing customer or restaurant data falls back to id 0, while missing promos
                    // stay null.
                    val orderId = customer?.restaurantData?.orderId ?: 0
                    val restaurantId = customer?.restaurantData?.restaurantId ?: 0
                    val promoFood = customer?.foodDiscount?.distributionId
                    val promoDelivery = customer?.deliveryDiscount?.distributionId
                    activity.viewModel.checkoutItems(
                        location.latitude,
                        location.longitude,
                        order,
                        orderId,
                        restaurantId,
                        promoFood,
                        promoDelivery,
                    )
                }
            } else {
                activity.showRequiredOptionError()
            }
        }
    }
}
