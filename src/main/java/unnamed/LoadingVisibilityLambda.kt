/*
 * Shows the order detail loading view for true and sets it to GONE, removing it from layout, for
 * false.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.FoodOrderDetailActivity

class LoadingVisibilityLambda(private val activity: FoodOrderDetailActivity) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        activity.loadingView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
