/*
 * Reports whether a trip engagement is active: the result is true for every current status except
 * EngagementStatus.DEFAULT.
 */
package unnamed

import xyz.be.driver.app.getCurrentStatus
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.model.EngagementStatus

class EngagementActiveLambda(
    private val fragment: HomeFragment,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return getCurrentStatus(fragment.tripEngagementManager) != EngagementStatus.DEFAULT
    }
}
