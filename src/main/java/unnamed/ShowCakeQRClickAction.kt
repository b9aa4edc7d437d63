/*
 * Wraps the end-ride activity's show-cake-QR handler as a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

class ShowCakeQRClickAction(private val activity: EndRideFoodServiceActivity) : () -> Unit {
    override fun invoke() {
        activity.onShowCakeQRClicked()
    }
}
