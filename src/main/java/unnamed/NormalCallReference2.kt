/*
 * No-argument callback that forwards to the smart-logistic in-trip fragment's onNormalCall.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class NormalCallReference2(
    private val fragment: TripDeliverySmartLogisticInTripFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onNormalCall()
    }
}
