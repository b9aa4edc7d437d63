/*
 * Click handler for the food order edit screen: it sends an add-item tracking event with the
 * engagement id and auto-accept setting, then opens the restaurant detail screen.
 */
package unnamed

import android.view.View
import xyz.be.driver.gatracker.addItem
import xyz.be.driver.ui.be_food.in_ride.add_item.RestaurantDetailActivity
import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment

class AddFoodItemClickAction(val fragment: FoodOrderModifyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.appTracker.addItem(
            fragment.customerData.engagementId,
            fragment.userToggles.isAutoAcceptRide
        )
        // Without a context the screen is not opened, but the tracking event has already been
        // sent.
        fragment.context?.run {
            fragment.startActivity(RestaurantDetailActivity.newIntent(this))
        }
    }
}
