/*
 * Turns the receipt activity into a no-argument callback that forwards each call to
 * onConfirmEndDelivery.
 */
package unnamed

import xyz.be.driver.ui.endride.Delivery4hReceiptActivity

internal class ConfirmEndDeliveryRef(
    private val activity: Delivery4hReceiptActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onConfirmEndDelivery()
    }
}
