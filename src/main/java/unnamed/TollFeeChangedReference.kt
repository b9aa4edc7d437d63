/*
 * Passes distance and toll fee updates to the end-ride activity's onTollFeeChanged in the same
 * argument order.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

internal class TollFeeChangedReference(private val activity: EndRideTransportServiceActivity) :
    (Double, Double) -> Unit {
    override fun invoke(distance: Double, tollFee: Double) {
        activity.onTollFeeChanged(distance, tollFee)
    }
}
