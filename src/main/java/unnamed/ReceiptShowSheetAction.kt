/*
 * On each click, creates a fresh selection-call bottom sheet and shows it through the receipt
 * activity's fragment manager under the sheet's own tag.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.be_food.custom_view.SelectionCallBottomSheet
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity

class ReceiptShowSheetAction(
    private val activity: ReceiptActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val selectionCallBottomSheet =
            SelectionCallBottomSheet.newInstance()
        selectionCallBottomSheet.show(activity.supportFragmentManager, selectionCallBottomSheet.tag)
    }
}
