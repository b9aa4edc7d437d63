/*
 * Function object that closes the given list-order activity when invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.Delivery2h4hListOrderActivity

class Delivery2h4hFinishAction(private val activity: Delivery2h4hListOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
