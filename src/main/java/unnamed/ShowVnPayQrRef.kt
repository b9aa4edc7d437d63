/*
 * Turns the activity's onShowVNPayQRClicked handler into a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

class ShowVnPayQrRef(val activity: EndRideTransportServiceActivity) : () -> Unit {
    override fun invoke() {
        activity.onShowVNPayQRClicked()
    }
}
