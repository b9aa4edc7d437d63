/*
 * Adapts the smart-logistic in-trip fragment to a no-argument callback that calls its onViewPhotos
 * on each invoke.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

internal class ViewPhotosRef(
    private val fragment: TripDeliverySmartLogisticInTripFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onViewPhotos()
    }
}
