package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

/**
 * Forwards the VNPay QR button of the food end-ride screen to the activity.
 */
class EndRideSubmitCallback(private val activity: EndRideFoodServiceActivity) : () -> Unit {
    override fun invoke() {
        activity.onShowVNPayQRClicked()
    }
}
