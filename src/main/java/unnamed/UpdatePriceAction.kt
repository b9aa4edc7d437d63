/*
 * Dialog callback that submits the view model's updated items along with the second value of the
 * price pair.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity

class UpdatePriceAction(private val activity: ItemDetailActivity, private val priceInfo: Pair<Boolean, Double>) : (Dialog) -> Unit {
  override fun invoke(dialog: Dialog) {
    activity.submitItems(activity.viewModel.updatePrice(), priceInfo.second)
  }
}
