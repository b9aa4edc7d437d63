/*
 * Wraps the fragment's onChat in a no-argument function value, so code that takes () -> Unit can
 * trigger it.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

// Synthetic lambda class: () -> Unit wrapper for TripDeliverySmartLogisticInTripFragment::onChat()
class SmartLogisticOnChatRef(
    private val fragment: TripDeliverySmartLogisticInTripFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onChat()
    }
}
