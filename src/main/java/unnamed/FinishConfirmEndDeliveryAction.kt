/*
 * Callable that closes the end-delivery confirmation activity by finishing it.
 */
package unnamed

import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity

class FinishConfirmEndDeliveryAction(private val activity: ConfirmEndDeliveryV2Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
