/*
 * Shows the receipt's line count and total dish quantity in the total-items text view.
 */
package unnamed

import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.food.FoodOrderInfoFragment
import xyz.be.model.food.ReceiptItem

class DishCountTextLambda(private val fragment: FoodOrderInfoFragment) :
    Function1<List<ReceiptItem>, Unit> {
    override fun invoke(listItems: List<ReceiptItem>) {
        // Quantities are summed: lines with quantities 2 and 3 give 2 lines and 5 dishes.
        var totalCount = 0
        for (item in listItems) {
            totalCount += item.quantity
        }
        // The dishes format gets the line count first, then the total quantity.
        fragment.binding.tvTotalItem.text = String.format(
            fragment.getString(R.string.dishes),
            listItems.size,
            totalCount
        )
    }
}
