/*
 * Calls onFreeCall on the far-forth in-trip fragment each time it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

class UserActionClickAction(private val fragment: TripFarForthInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.onFreeCall()
    }
}
