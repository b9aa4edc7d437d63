/*
 * Click listener that ignores the clicked View and asks the food dispatch fragment to navigate to
 * its receipt.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

internal class ReceiptNavigateClick(
    private val fragment: TripDispatchFoodFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.navigateReceipt()
    }
}
