/*
 * Forwards a no-argument callback to the transport end-ride activity's show-detail handler.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

class ShowDetailReference(private val activity: EndRideTransportServiceActivity) :  () -> Unit{
    override fun invoke() {
        activity.onShowDetailClicked()
    }
}
