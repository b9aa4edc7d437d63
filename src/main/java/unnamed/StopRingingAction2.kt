package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class StopRingingAction2(
    private val fragment: TripTransportInTripFragment,
): () -> Unit {

    /**
     * Forwards each invocation to stopRinging on the captured fragment.
     */
    override fun invoke() {
        fragment.stopRinging()
    }
}
