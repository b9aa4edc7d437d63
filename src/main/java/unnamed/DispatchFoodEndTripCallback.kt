/*
 * Logs a ride_endtrip screen view through the food trip fragment's tracker whenever this Unit
 * callback is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class DispatchFoodEndTripCallback(
    private val fragment: TripDispatchFoodFragment
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        fragment.tracker.trackScreenView(
            activity = fragment.requireActivity(),
            screenName = "ride_endtrip"
        )
    }
}
