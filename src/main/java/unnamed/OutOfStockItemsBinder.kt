/*
 * Fills the out-of-stock section of the food order screen from a list of receipt items, showing
 * that section only when the list is non-empty.
 */
package unnamed

import android.view.View
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.driver.ui.dispatch.food.FoodOrderInfoFragment
import xyz.be.model.food.ReceiptItem

class OutOfStockItemsBinder(
    private val fragment: FoodOrderInfoFragment
) : (List<ReceiptItem>) -> Unit {
    override fun invoke(data: List<ReceiptItem>) {
        with(fragment.binding) {
            // With no ReceiptAdapter attached, the items are not shown, but visibility and count
            // still update.
            val adapter = recyclerOutOfStock.adapter as? ReceiptAdapter
            adapter?.setData(data)
            groupExpand.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
            viewLineOutOfStock.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
            textNumberDeletedItems.text =
                String.format(fragment.getString(R.string.out_of_stock_item), data.size.toString())
        }
    }
}
