/*
 * Click handler that goes back from the restaurant detail screen with a left-side slide animation.
 */
package unnamed

import android.view.View
import xyz.be.domain.R
import xyz.be.driver.ui.be_food.in_ride.add_item.RestaurantDetailActivity

class BackNavigationClickLambda(private val activity: RestaurantDetailActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.onBackPressed()
        // Runs after going back so the transition applies to that exit.
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }
}
