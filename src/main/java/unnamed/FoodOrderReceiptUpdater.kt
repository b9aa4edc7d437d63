package unnamed

import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.driver.ui.dispatch.food.FoodOrderInfoFragment

class FoodOrderReceiptUpdater(private val fragment: FoodOrderInfoFragment) : (List<Any?>) -> Unit {
  override fun invoke(p1: List<Any?>) {
    val binding = fragment.binding
    // If the recycler has no ReceiptAdapter attached, the safe cast makes this update a no-op.
    val adapter = binding.recyclerReceipt.adapter as? ReceiptAdapter
    adapter?.setData(p1)
  }
}
