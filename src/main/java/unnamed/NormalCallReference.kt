/*
 * Wraps a trip transport fragment as a no-argument function that calls its onNormalCall.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

public class NormalCallReference(
    private val fragment: TripTransportInTripFragment,
) : Function0<Unit> {
    public override fun invoke() {
        fragment.onNormalCall()
    }
}
