package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TransportUserActionRef(
    private val fragment: TripTransportInTripFragment,
): () -> Unit {

    /**
     * Forwards each invocation to onUserAction on the captured fragment.
     */
    override fun invoke() {
        fragment.onUserAction()
    }
}
