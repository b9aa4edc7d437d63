package unnamed

import android.view.View

import xyz.be.driver.ui.kyc.KYCActivity

internal class VerifyUserClickHandler(
    private val activity: KYCActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // A null customerInformation or orderId sends the text "null" as the id.
        activity.viewModel.driverVerifyUser(
            activity.getCustomerInformation()?.orderId.toString(),
            1
        )
    }
}
