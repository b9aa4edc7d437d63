/*
 * Function object that opens chat on the trip delivery detail activity when invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class ChatActionReference(private val receiver: TripDeliveryMultipleDetailActivity) : () -> Unit {
  override fun invoke() {
    receiver.onChat()
  }
}
