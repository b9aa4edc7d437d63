/*
 * A no-argument action that closes the order list activity by calling finish.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.Delivery2h4hListOrderActivity

class ListOrderFinishAction(val activity: Delivery2h4hListOrderActivity) : () -> Unit {
  override fun invoke() {
    activity.finish()
  }
}
