/*
 * Cancels the trip by passing the fragment's customerInfo, read at call time, to doCancelTrip.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundCancelTripAction(@JvmField val fragment: TripFarRoundInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.doCancelTrip(fragment.customerInfo)
    }
}
