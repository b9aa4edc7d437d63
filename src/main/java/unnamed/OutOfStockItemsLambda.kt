/*
 * Applies an out-of-stock item list to the food order modify screen. It feeds the list adapter,
 * shows or hides the related views, and updates the count text.
 */
package unnamed

import android.view.View
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment
import xyz.be.model.food.ReceiptItem

class OutOfStockItemsLambda(
    private val fragment: FoodOrderModifyFragment,
) : Function1<List<ReceiptItem>, Unit> {
    override fun invoke(outOfStockItems: List<ReceiptItem>) {
        fragment.binding.let {
            // If the adapter is missing or is not a ReceiptAdapter, setData is skipped, but the
            // visibility and text updates below still run.
            val adapter = it.recyclerOutOfStock.adapter as? ReceiptAdapter
            adapter?.setData(outOfStockItems)
            it.groupExpand.visibility = if (outOfStockItems.isEmpty()) View.GONE else View.VISIBLE
            it.viewLineOutOfStock.visibility =
                if (outOfStockItems.isEmpty()) View.GONE else View.VISIBLE
            // The count text is written even for an empty list: 3 items format the string with
            // "3", and an empty list formats it with "0".
            it.textNumberDeletedItems.text =
                String.format(
                    fragment.getString(R.string.out_of_stock_item),
                    outOfStockItems.size.toString(),
                )
        }
    }
}
