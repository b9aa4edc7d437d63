/*
 * Finishes the activity, after clearing its initialized flag, only when the Once value's get()
 * returns non-null.
 */
package unnamed

import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.utils.Once

class EndDeliveryOnceHandler(val activity: ConfirmEndDeliveryV2Activity) :
    (Once<Unit>) -> Unit {
    override fun invoke(once: Once<Unit>) {
        if (once.get() != null) {
            activity.initialized = false
            activity.finish()
        }
    }
}
