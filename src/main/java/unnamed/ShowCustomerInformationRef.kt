/*
 * Exposes the smart-logistic in-trip fragment's showCustomerInformation as a no-argument callback,
 * so it can be passed as a click handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class ShowCustomerInformationRef : Function0<Unit> {
    val fragment: TripDeliverySmartLogisticInTripFragment

    constructor(fragment: TripDeliverySmartLogisticInTripFragment) : super() {
        this.fragment = fragment
    }

    override fun invoke() {
        fragment.showCustomerInformation()
    }
}
