/*
 * Handles a one-shot Unit event by tracking a ride_endtrip screen view and then finishing the
 * activity. The event's content is never read.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity
import xyz.be.utils.Once

class TrackEndRideAndFinish(private val activity: EndRideFoodServiceActivity) : (Once<Unit>) -> Unit {
  override fun invoke(event: Once<Unit>) {
    with(activity) {
      appTracker.trackScreenView(this, "ride_endtrip")
      finish()
    }
  }
}
