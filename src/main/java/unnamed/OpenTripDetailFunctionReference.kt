/*
 * Callback object that forwards each invocation to the fragment's onOpenTripDetail method.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

class OpenTripDetailFunctionReference(
    private val fragment: TripFarForthInTripFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.onOpenTripDetail()
    }
}
