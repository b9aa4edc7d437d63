/*
 * Wraps the activity's accept-request handler as a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity

class AcceptRequestAction(private val activity: RequestMultiServiceActivity) : () -> Unit {
    override fun invoke() {
        activity.onAcceptRequestClicked()
    }
}
