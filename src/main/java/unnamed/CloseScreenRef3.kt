/*
 * Callback that closes the single-delivery detail screen through its activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class CloseScreenRef3(
    private val activity: TripDeliverySingleDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onCloseScreen()
    }
}
