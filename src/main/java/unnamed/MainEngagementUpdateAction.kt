/*
 * On each call, asks the activity's trip engagement manager to request an engagement update.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class MainEngagementUpdateAction(@JvmField val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.tripEngagementManager.requestUpdateEngagement()
    }
}
