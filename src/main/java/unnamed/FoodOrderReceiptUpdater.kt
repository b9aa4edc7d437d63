/*
 * Pushes a new list of receipt items into the fragment's receipt list adapter.
 */
package unnamed

import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.model.food.ReceiptItem
import xyz.be.driver.ui.dispatch.food.FoodOrderInfoFragment

class FoodOrderReceiptUpdater(private val fragment: FoodOrderInfoFragment) : (List<ReceiptItem>) -> Unit {
  override fun invoke(items: List<ReceiptItem>) {
    val binding = fragment.binding
    // With no ReceiptAdapter attached, the cast yields null and the items are dropped.
    val adapter = binding.recyclerReceipt.adapter as? ReceiptAdapter
    adapter?.setData(items)
  }
}
