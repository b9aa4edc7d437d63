package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class SmartLogisticFreeCallReference(
    private val fragment: TripDeliverySmartLogisticInTripFragment,
) : Function0<Unit> {
    /**
     * Forwards to the fragment's onFreeCall and keeps that fragment referenced.
     */
    override fun invoke() {
        fragment.onFreeCall()
    }
}
