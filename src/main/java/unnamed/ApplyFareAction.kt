/*
 * No-argument callback that ends the ride on the end-ride activity, passing the Double from the
 * stored pair; the String is not used.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

class ApplyFareAction(private val activity: EndRideTransportServiceActivity, private val pair: Pair<String, Double>) : Function0<Unit> {
    override fun invoke() {
        activity.endRide(pair.second)
    }
}
