/*
 * Wraps the in-trip fragment's free-call action as a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class FreeCallReference(private val fragment: TripTransportInTripFragment) :  () -> Unit{
    override fun invoke() {
        fragment.onFreeCall()
    }
}
