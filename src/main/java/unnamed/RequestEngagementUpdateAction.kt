/*
 * Requests an engagement update from the trip engagement manager, then stops the main activity's
 * ringing.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class RequestEngagementUpdateAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.tripEngagementManager.requestUpdateEngagement()
        MainActivity.stopRinging(activity)
    }
}
