/*
 * Click handler asking the view model to verify the user for the current order, passing the id as
 * text.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.kyc.KYCActivity

class KycVerifyClick(
    private val activity: KYCActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Without customer information or order id, nothing happens.
        val orderId = activity.getCustomerInformation()?.orderId ?: return
        activity.viewModel.driverVerifyUser(orderId.toString(), 0)
    }
}
