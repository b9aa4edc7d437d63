/*
 * Wraps showing the delivery point dialog on the given activity as a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class DeliveryPointDialogAction(private val activity: PerfectRideDeliveryMultipleDetailActivity): ()->Unit {
    override fun invoke() {
        activity.showDeliveryPointDialog()
    }
}
