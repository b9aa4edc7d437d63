/*
 * Boolean callback that passes its status straight to the end-ride activity's
 * onStatusChangeClicked.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

class StatusChangeReference2(
    private val activity: EndRideTransportServiceActivity
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        activity.onStatusChangeClicked(status)
    }
}
