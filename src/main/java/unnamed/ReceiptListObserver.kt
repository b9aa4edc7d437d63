/*
 * LiveData observer that pushes each new receipt list into the activity's receipt RecyclerView
 * adapter.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter

internal class ReceiptListObserver(
    private val activity: ModifyOrderActivity,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // The cast is unchecked, so a non-List value throws here. If the adapter is missing or is
        // not a ReceiptAdapter, the update is silently dropped.
        @Suppress("UNCHECKED_CAST")
        val list = value as List<Nothing>
        (activity.binding.recyclerReceipt.adapter as? ReceiptAdapter)?.setData(list)
    }
}
