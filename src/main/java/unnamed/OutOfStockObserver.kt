/*
 * Observes the out-of-stock receipt items on the modify-order screen and, on every emission,
 * refreshes the list, the expand group, the divider line and the count text.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.model.food.ReceiptItem

class OutOfStockObserver : Observer<List<ReceiptItem>> {
    val activity: ModifyOrderActivity

    constructor(activity: ModifyOrderActivity) : super() {
        this.activity = activity
    }

    override fun onChanged(list: List<ReceiptItem>) {
        val size = list.size
        (activity.binding.recyclerOutOfStock.adapter as? ReceiptAdapter)?.setData(list)
        // Example: an empty list hides both the group and the line, and the text still shows a
        // count of 0.
        activity.binding.groupExpand.visibility = if (size > 0) View.VISIBLE else View.GONE
        activity.binding.viewLineOutOfStock.visibility =
            if (size > 0) View.VISIBLE else View.GONE
        activity.binding.textNumberDeletedItems.text =
            String.format(activity.getString(R.string.out_of_stock_item), size.toString())
    }
}
