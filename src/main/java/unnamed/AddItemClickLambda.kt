/*
 * Click handler for the order-modification screen that records an add-item tracking event and then
 * opens the restaurant detail screen from the same activity.
 */
package unnamed

import android.view.View

import xyz.be.driver.gatracker.addItem
import xyz.be.driver.ui.be_food.in_ride.add_item.RestaurantDetailActivity
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity

internal class AddItemClickLambda(private val activity: ModifyOrderActivity) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // When there is no customer record, the event is tracked with engagement id 0.
        activity.appTracker.addItem(
            activity.customerData?.engagementId ?: 0,
            activity.userToggles.isAutoAcceptRide
        )
        activity.startActivity(RestaurantDetailActivity.newIntent(activity))
    }
}
