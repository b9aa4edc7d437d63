/*
 * A no-argument action that calls the fragment's onOpenTripDetail handler, passing nothing.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class OpenTripDetailAction(val fragment: TripDeliverySingleInTripFragment) : () -> Unit {
  override fun invoke() {
    fragment.onOpenTripDetail()
  }
}
