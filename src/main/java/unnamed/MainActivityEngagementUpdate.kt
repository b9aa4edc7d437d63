package unnamed

import xyz.be.driver.ui.MainActivity

/**
 * Callback that asks the main activity's trip engagement manager to request an engagement update.
 */
class MainActivityEngagementUpdate(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.tripEngagementManager.requestUpdateEngagement()
    }
}
