/*
 * Calls the transport detail activity's onFreeCall when invoked as a () -> Unit.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

class TransportFreeCallRef(private val activity: TripTransportDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onFreeCall()
    }
}
