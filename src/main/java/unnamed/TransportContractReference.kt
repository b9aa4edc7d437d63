/*
 * Adapts the transport activity's onOpenContract call to a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

class TransportContractReference(
    private val activity: TripTransportDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onOpenContract()
    }
}
