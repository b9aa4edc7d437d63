package xyz.be.driver.ui.endride

class SwitchToCashConfirmListener(
    private val activity: EndRideTransportServiceActivity
) : SwitchToCashListener {
    override fun onConfirmChangeToCash() {
        activity.locationProvider.lastLocation?.let {
            // Sends a toll fee of 0.0, and is skipped without a last known location.
            activity.viewModel.confirmPaymentQRCodeToCash(it, 0.0)
        }
    }

}
