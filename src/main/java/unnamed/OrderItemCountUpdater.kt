/*
 * Shows the number of receipt lines and their summed quantity in the total-item label.
 */
package unnamed

import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment
import xyz.be.model.food.ReceiptItem

class OrderItemCountUpdater(private val fragment: FoodOrderModifyFragment) : (List<ReceiptItem>) -> Unit {
    override fun invoke(items: List<ReceiptItem>) {
        val totalItem = items.size
        var totalQuantity = 0
        items.forEach { item ->
            totalQuantity += item.quantity
        }
        // For example, two items with quantities 2 and 3 format as 2 and 5. An empty list gives 0
        // and 0.
        fragment.binding.tvTotalItem.text = fragment.getString(R.string.dishes).format(totalItem, totalQuantity)
    }
}
