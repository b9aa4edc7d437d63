/*
 * Wraps the single-delivery in-trip fragment's customer-information display as a no-argument
 * callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

internal class ShowCustomerInfoReference2(
    private val fragment: TripDeliverySingleInTripFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.showCustomerInformation()
    }
}
