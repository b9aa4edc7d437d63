/*
 * No-argument callback that forwards each call to the request activity's cancel handler.
 */
package unnamed

import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity

internal class RequestCancelReference(private val activity: RequestMultiServiceActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onCancelRequestClicked()
    }
}
