/*
 * Click handler that asks the view model to verify the user for the current order, with the id as
 * text.
 */
package unnamed

import android.view.View

import xyz.be.driver.ui.kyc.KYCActivity

internal class VerifyUserClickHandler(
    private val activity: KYCActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Without customer information or an order id the click does nothing.
        val orderId = activity.getCustomerInformation()?.orderId ?: return
        activity.viewModel.driverVerifyUser(
            orderId.toString(),
            1
        )
    }
}
