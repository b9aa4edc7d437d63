/*
 * Adapts the trip fragment's chat action into a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

class ChatFunctionReference(
    private val fragment: TripFarForthInTripFragment
) : () -> Unit {

    override fun invoke() {
        fragment.onChat()
    }
}
