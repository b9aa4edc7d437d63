/*
 * Wraps the transport detail activity's open-contract action as a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class OpenContractReference3(private val activity: PerfectRideTransportDetailActivity) :  () -> Unit{
    override fun invoke() {
        activity.onOpenContract()
    }
}
