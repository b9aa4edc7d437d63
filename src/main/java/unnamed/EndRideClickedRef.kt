/*
 * A no-argument function object that calls the activity's onEndRideClicked each time it is
 * invoked.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

class EndRideClickedRef(private val activity: EndRideTransportServiceActivity) : () -> Unit {
    override fun invoke() {
        activity.onEndRideClicked()
    }
}
