/*
 * Reports an active engagement when the home fragment's trip engagement manager is in any status
 * other than DEFAULT.
 */
package unnamed

import xyz.be.driver.app.getCurrentStatus
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.model.EngagementStatus

class IsEngagementActiveLambda(private val fragment: HomeFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.tripEngagementManager.getCurrentStatus() != EngagementStatus.DEFAULT
    }
}
