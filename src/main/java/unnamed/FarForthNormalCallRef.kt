/*
 * Calls the far-forth in-trip fragment's onNormalCall when invoked as a () -> Unit.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

class FarForthNormalCallRef(private val fragment: TripFarForthInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.onNormalCall()
    }
}
