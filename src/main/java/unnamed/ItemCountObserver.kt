/*
 * Refreshes the receipt screen's total item label whenever the observed item list changes.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptViewModel

class ItemCountObserver(
  private val viewModel: ReceiptViewModel,
  private val activity: ReceiptActivity
) : Observer<List<*>?> {
  override fun onChanged(items: List<*>?) {

    // The emitted list is not read; the totals come from the view model and go to the dishes
    // format string, dish count first and then quantity.
    val (totalDishes, totalQuantity) = viewModel.getItemQuantity()
    activity.binding.tvTotalItem.text = String.format(
      activity.getString(R.string.dishes),
      totalDishes,
      totalQuantity
    )
  }
}
