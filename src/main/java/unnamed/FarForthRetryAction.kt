/*
 * Retries on the detail activity with whatever engagement it reports at call time.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class FarForthRetryAction(private val activity: TripFarForthDetailActivity) : () -> Unit {
	override fun invoke() = activity.retry(activity.currentEngagement())
}
