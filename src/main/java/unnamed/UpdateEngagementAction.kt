/*
 * Asks the main activity's trip engagement manager to request an engagement update.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class UpdateEngagementAction(private val activity: MainActivity) : () -> Unit {
	override fun invoke() = activity.tripEngagementManager.requestUpdateEngagement()
}
