package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

/**
 * Adapts the activity's onCancelTrip as a no-argument callback.
 */
internal class CancelTripAction5(
    private val activity: TripFarForthDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onCancelTrip()
    }
}
