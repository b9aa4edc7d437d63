package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

/**
 * Forwards the end-ride button of the food end-ride screen to the activity.
 */
class EndRideClickAction(private val activity: EndRideFoodServiceActivity) : () -> Unit {
    override fun invoke() {
        activity.onEndRideClicked()
    }
}
