/*
 * Dialog callback that asks the view model to delete one food item, sending the last location and
 * identifiers from the started customer data.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.model.food.FoodItemDetail

class DeleteFoodItemAction(
    private val activity: ItemDetailActivity,
    private val foodItem: FoodItemDetail
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        // Without a last location nothing is deleted; the dialog argument is never used.
        activity.locationProvider.lastLocation?.let { location ->
            val customerData = getStartedCustomerData(activity.tripEngagementManager)
            activity.viewModel.deleteItem(
                foodItem,
                location.latitude,
                location.longitude,
                customerData?.restaurantData?.orderId ?: 0,
                customerData?.restaurantData?.restaurantId ?: 0,
                customerData?.foodDiscount?.distributionId,
                customerData?.deliveryDiscount?.distributionId,
            )
        }
    }
}
