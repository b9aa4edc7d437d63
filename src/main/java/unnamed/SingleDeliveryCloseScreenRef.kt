/*
 * Calls the single-delivery detail activity's onCloseScreen when invoked as a () -> Unit, closing
 * the screen.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class SingleDeliveryCloseScreenRef(private val activity: PerfectRideDeliverySingleDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onCloseScreen()
    }
}
