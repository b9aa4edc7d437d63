/*
 * Callback that shows the activity's vBottom view when true and removes it from layout with GONE
 * when false.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity

class VBottomVisibilityHandler(
    private val activity: ModifyOrderActivity
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        activity.binding.vBottom.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
