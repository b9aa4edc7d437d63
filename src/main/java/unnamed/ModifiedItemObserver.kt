package unnamed

import android.app.Activity
import androidx.lifecycle.Observer
import xyz.be.common.base.AppEventCenter
import xyz.be.common.utils.Event
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.model.food.FoodModifiedModel

/**
 * Hands the order the checkout returned to the screens that show it, then closes the item screen
 * with RESULT_OK, which also closes the restaurant menu it was opened from.
 */
class ModifiedItemObserver(private val activity: ItemDetailActivity) : Observer<Event<FoodModifiedModel>> {
    override fun onChanged(value: Event<FoodModifiedModel>) {
        value.getContentIfNotHandled()?.let { modified ->
            AppEventCenter.sendModifyOrder(modified)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
    }
}
