/*
 * Dialog callback that asks the item detail view model to delete one food item. The request
 * carries the driver's last location and the started customer's order, restaurant and discount
 * ids.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.model.food.FoodItemDetail

class DeleteFoodItemAction2(
    private val activity: ItemDetailActivity,
    private val foodItem: FoodItemDetail
) : (Dialog) -> Unit {
    /**
     * The dialog argument itself is not used.
     */
    override fun invoke(dialog: Dialog) {
        // With no known location, the function returns and nothing is deleted.
        val lastLocation = activity.locationProvider.lastLocation ?: return
        val startedCustomerData = activity.tripEngagementManager.getStartedCustomerData()
        activity.viewModel.deleteItem(
            item = foodItem,
            latitude = lastLocation.latitude,
            longitude = lastLocation.longitude,
            foodOrderId = startedCustomerData?.restaurantData?.orderId ?: 0,
            foodRestaurantId = startedCustomerData?.restaurantData?.restaurantId ?: 0,
            foodOrderPromotionId = startedCustomerData?.foodDiscount?.distributionId,
            foodDeliveryPromotionId = startedCustomerData?.deliveryDiscount?.distributionId
        )
    }
}
