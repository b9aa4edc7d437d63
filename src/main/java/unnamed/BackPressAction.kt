/*
 * Handles a view click by running the activity's back navigation, then setting the left_in and
 * left_out transition animations.
 */
package unnamed

import android.view.View
import xyz.be.domain.R
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity

class BackPressAction(val activity: ModifyOrderActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.onBackPressed()
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }
}
