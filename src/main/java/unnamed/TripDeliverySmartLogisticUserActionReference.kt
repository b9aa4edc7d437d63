/*
 * Hands the smart-logistic in-trip fragment's user-action handler to callers as a no-argument
 * function value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class TripDeliverySmartLogisticUserActionReference(private val fragment: TripDeliverySmartLogisticInTripFragment) : () -> Unit {
    override fun invoke() = fragment.onUserAction()
}
