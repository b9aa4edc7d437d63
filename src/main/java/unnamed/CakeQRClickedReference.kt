/*
 * Forwards a no-argument callback to the end-ride delivery activity's cake QR handler.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity

class CakeQRClickedReference(private val activity: EndRideDeliveryServiceActivity) :  () -> Unit{
    override fun invoke() {
        activity.onShowCakeQRClicked()
    }
}
