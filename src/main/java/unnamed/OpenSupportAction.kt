/*
 * A no-argument action that calls the smart logistic detail activity's onOpenSupport handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class OpenSupportAction(val activity: TripDeliverySmartLogisticDetailActivity) : () -> Unit {
  override fun invoke() {
    activity.onOpenSupport()
  }
}
