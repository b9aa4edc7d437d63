/*
 * Cancels the trip by passing the fragment's customerInfo, read at call time, to doCancelTrip.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

class FarForthCancelTripAction(@JvmField val fragment: TripFarForthInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.doCancelTrip(fragment.customerInfo)
    }
}
