/*
 * Updates the receipt screen's out-of-stock section whenever its item list changes.
 */
package unnamed

import android.view.View

import androidx.lifecycle.Observer

import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter

class OutOfStockObserver2(
    val activity: ReceiptActivity,
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(items: Any?) {
        items as List<Nothing>
        val binding = activity.binding
        val adapter = binding.recyclerOutOfStock.adapter
        // If the adapter is not a ReceiptAdapter, the list is not loaded, but the visibility and
        // count below still update.
        val receiptAdapter = adapter as? ReceiptAdapter
        receiptAdapter?.setData(items)
        // An empty list hides the expand group and the divider line.
        binding.groupExpand.visibility = if (items.size > 0) View.VISIBLE else View.GONE
        // The item count goes into the format string as text, so three items pass "3".
        binding.textNumberDeletedItems.text =
            String.format(activity.getString(R.string.out_of_stock_item), items.size.toString())
        binding.viewLineOutOfStock.visibility = if (items.size > 0) View.VISIBLE else View.GONE
    }
}
