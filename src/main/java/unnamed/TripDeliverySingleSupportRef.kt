package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

/**
 * No-argument callback that opens support through the single-delivery detail activity.
 */
class TripDeliverySingleSupportRef(private val activity: TripDeliverySingleDetailActivity) :
    () -> Unit {

    override fun invoke() {
        activity.onOpenSupport()
    }
}
