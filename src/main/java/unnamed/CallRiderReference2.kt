/*
 * No-argument callback that calls onCallRider on the held fragment.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

class CallRiderReference2(
    private val fragment: TripFarForthInTripFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onCallRider()
    }
}
