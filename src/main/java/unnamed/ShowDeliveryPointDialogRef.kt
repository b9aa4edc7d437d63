/*
 * A no-argument function that opens the delivery point dialog of the captured single-delivery
 * detail activity when invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class ShowDeliveryPointDialogRef : Function0<Unit> {
    val activity: TripDeliverySingleDetailActivity

    constructor(activity: TripDeliverySingleDetailActivity) : super() {
        this.activity = activity
    }

    override fun invoke() {
        activity.showDeliveryPointDialog()
    }
}
