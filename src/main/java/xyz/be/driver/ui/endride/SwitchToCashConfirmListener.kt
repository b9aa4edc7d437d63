package xyz.be.driver.ui.endride

class SwitchToCashConfirmListener(
    private val activity: EndRideTransportServiceActivity
) : SwitchToCashListener {
    override fun onConfirmChangeToCash() {
        activity.locationProvider.lastLocation?.let {
            // Sends the entered toll fee, and is skipped without a last known location.
            activity.viewModel.confirmPaymentQRCodeToCash(it, activity.tollFee)
        }
    }

}
