package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

// Synthetic lambda class: () -> Unit wrapper for TripDeliverySingleDetailActivity::cancelDelivery()
class TripDeliveryCancelAction(
    private val activity: TripDeliverySingleDetailActivity,
) : () -> Unit {
    /**
     * Keeps a strong reference to the activity for as long as this action is held.
     */
    override fun invoke() {
        activity.cancelDelivery()
    }
}
