/*
 * Passes each updated cash amount to the end-ride delivery screen's onCashUpdated handler.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity

class CashUpdateFunction(private val activity: EndRideDeliveryServiceActivity) : Function1<Double, Unit> {
    override fun invoke(cash: Double) {
        activity.onCashUpdated(cash)
    }
}
