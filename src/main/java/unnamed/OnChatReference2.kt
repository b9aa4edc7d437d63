/*
 * Wraps the detail activity as a no-argument callback that calls its onChat on every invocation.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class OnChatReference2(private val activity: PerfectRideDeliveryMultipleDetailActivity) : () -> Unit {
  override fun invoke() {
    activity.onChat()
  }
}
