/*
 * A no-argument action that calls the detail activity's onCancelTrip handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class FarForthCancelTripAction(val activity: TripFarForthDetailActivity) : () -> Unit {
  override fun invoke() {
    activity.onCancelTrip()
  }
}
