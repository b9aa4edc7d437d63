/*
 * Reports true whenever the home fragment's trip engagement status is anything other than DEFAULT.
 */
package unnamed

import xyz.be.driver.app.getCurrentStatus
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.model.EngagementStatus

class EngagementActiveCheck(val fragment: HomeFragment) : () -> Boolean {

    override fun invoke(): Boolean =
        getCurrentStatus(fragment.tripEngagementManager) != EngagementStatus.DEFAULT
}
