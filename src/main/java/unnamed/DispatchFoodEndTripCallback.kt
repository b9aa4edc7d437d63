package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class DispatchFoodEndTripCallback(
    private val fragment: TripDispatchFoodFragment
) : (Event) -> Unit {

    /**
     * The event's content is ignored; any event logs the ride_endtrip screen view.
     */
    override fun invoke(it: Event) {
        fragment.tracker.trackScreenView(
            activity = fragment.requireActivity(),
            screenView = "ride_endtrip"
        )
    }
}
