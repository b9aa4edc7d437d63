package unnamed

import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.utils.Once

/**
 * Once the end-delivery photos are uploaded, marks the drop-off delivered.
 */
class UploadSuccessObserverLambda(private val activity: ConfirmEndDeliveryV2Activity) : (Once<Unit>) -> Unit {
    override fun invoke(once: Once<Unit>) {
        if (once.get() != null) {
            activity.finalizingToEndDelivery()
        }
    }
}
