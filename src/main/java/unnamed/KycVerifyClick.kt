package unnamed

import android.view.View
import xyz.be.driver.ui.kyc.KYCActivity

class KycVerifyClick(
    private val activity: KYCActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The order ID is passed as text, and the second argument is fixed at 0.
        activity.viewModel.driverVerifyUser(activity.getCustomerInformation()?.orderId.toString(), 0)
    }
}
