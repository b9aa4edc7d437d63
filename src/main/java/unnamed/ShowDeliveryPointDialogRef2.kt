package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

/** Shows the delivery point dialog of the activity. */
class ShowDeliveryPointDialogRef2(
    private val activity: PerfectRideDeliverySingleDetailActivity,
) : () -> Unit {

    /**
     * Holds the activity strongly, keeping it reachable while this reference lives.
     */
    override fun invoke() {
        activity.showDeliveryPointDialog()
    }
}
