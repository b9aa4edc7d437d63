/*
 * LiveData observer that, on any change to the observed list, recomputes item and gift totals from
 * the view model and refreshes the total label and confirm button; the list argument itself is not
 * read.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderViewModel

class ItemQuantityObserver(
    val model: ModifyOrderViewModel,
    val activity: ModifyOrderActivity
) : Observer<List<*>> {
    override fun onChanged(items: List<*>) {
        val (totalQuantityItem, totalQuantityGift) = model.getItemQuantity()
        with(activity.binding) {
            tvTotalItem.text = String.format(
                activity.getString(R.string.dishes),
                totalQuantityItem,
                totalQuantityGift
            )
            // Confirm stays disabled while the item count is zero, even when gifts are present.
            btnConfirm.isEnabled = totalQuantityItem != 0
        }
    }
}
