/*
 * Handles a back click on the item detail screen by running the activity's back handling, then
 * applying the left-in/left-out transition animations.
 */
package unnamed

import android.view.View
import xyz.be.domain.R
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity

class ItemDetailBackClickListener(val activity: ItemDetailActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.onBackPressed()
        activity.overridePendingTransition(
            R.anim.left_in,
            R.anim.left_out
        )
    }
}
