/*
 * Adapts the cancel-ride activity into a Boolean callback that toggles its cancel button's enabled
 * state.
 */
package unnamed

import xyz.be.driver.ui.cancel.CancelRideNormalActivity

class CancelButtonEnabler(private val activity: CancelRideNormalActivity) : ((Boolean) -> Unit) {
    override fun invoke(enabled: Boolean) {
        activity.uiContent.btnCancelRide.isEnabled = enabled
    }
}
