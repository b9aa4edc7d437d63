package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

/**
 * Adapts the smart-logistic fragment's open-trip-detail handler to a no-argument callback.
 */
class SmartLogisticActionReference(private val fragment: TripDeliverySmartLogisticInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.onOpenTripDetail()
    }
}
