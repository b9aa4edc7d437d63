/*
 * Asks the view model whether the customer has paid, but only while the paid-success group is
 * GONE, using the current engagement id.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.endride.QRCodeDialogFragment

class QRCodePaidStatusChecker(@JvmField val fragment: QRCodeDialogFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.binding.groupPaidSuccess.visibility == View.GONE) {
            fragment.viewModel.checkCustomerIsPaid(fragment.tripEngagementManager.engagementId)
        }
    }
}
