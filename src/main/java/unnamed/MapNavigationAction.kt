/*
 * A no-argument action that calls the fragment's onMapNavigation handler, with no extra arguments.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class MapNavigationAction(val fragment: TripDeliveryMultipleInTripFragment) : () -> Unit {
  override fun invoke() {
    fragment.onMapNavigation()
  }
}
