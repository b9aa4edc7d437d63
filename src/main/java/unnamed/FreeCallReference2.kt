/*
 * Wraps the single-delivery detail screen's free-call action as a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

internal class FreeCallReference2(
    private val activity: TripDeliverySingleDetailActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onFreeCall()
    }
}
