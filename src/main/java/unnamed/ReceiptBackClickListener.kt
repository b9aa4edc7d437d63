/*
 * Back handler for the receipt screen that performs a back press and then applies the left-in and
 * left-out transition.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity

class ReceiptBackClickListener(
    private val activity: ReceiptActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.onBackPressed()
        activity.overridePendingTransition(
            xyz.be.domain.R.anim.left_in,
            xyz.be.domain.R.anim.left_out
        )
    }
}
