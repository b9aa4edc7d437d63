package unnamed

import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment

class ReceiptListUpdater(
    private val fragment: FoodOrderModifyFragment,
) : (List<Any?>) -> Unit {
    /**
     * Does nothing when the adapter is missing or not a ReceiptAdapter.
     */
    override fun invoke(list: List<Any?>) {
        (fragment.uiBinding.recyclerReceipt.adapter as? ReceiptAdapter)?.setData(list)
    }
}
