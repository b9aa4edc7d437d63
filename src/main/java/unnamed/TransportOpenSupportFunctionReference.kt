/*
 * Callback object that forwards each invocation to the transport detail activity's onOpenSupport.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

class TransportOpenSupportFunctionReference(
    private val activity: TripTransportDetailActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.onOpenSupport()
    }
}
