/*
 * No-argument callback that passes a click on to the end-ride transport screen's
 * onShowCakeQRClicked handler.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

class ShowCakeQrFunction(private val activity: EndRideTransportServiceActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onShowCakeQRClicked()
    }
}
