/*
 * Pushes a new receipt list into the fragment's receipt recycler view.
 */
package unnamed

import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment
import xyz.be.model.food.ReceiptItem

class ReceiptListUpdater(
    private val fragment: FoodOrderModifyFragment,
) : (List<ReceiptItem>) -> Unit {
    /**
     * If the adapter is missing or is not a ReceiptAdapter, the list is dropped.
     */
    override fun invoke(list: List<ReceiptItem>) {
        (fragment.binding.recyclerReceipt.adapter as? ReceiptAdapter)?.setData(list)
    }
}
