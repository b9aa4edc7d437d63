/*
 * Pushes each new receipt dish list to the recycler's adapter, and drops the update when that
 * adapter is unset or is not a ReceiptAdapter.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter

class ReceiptObserver(
    private val activity: ReceiptActivity,
) : Observer<List<DishOrderResponse?>> {

    override fun onChanged(list: List<DishOrderResponse?>) {
        (activity.binding.recyclerReceipt.adapter as? ReceiptAdapter)?.setData(list)
    }
}
