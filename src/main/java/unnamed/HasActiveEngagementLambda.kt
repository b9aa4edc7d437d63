/*
 * Reports true whenever the fragment's trip engagement manager is in any status other than
 * EngagementStatus.DEFAULT.
 */
package unnamed

import xyz.be.driver.app.getCurrentStatus
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.model.EngagementStatus

internal class HasActiveEngagementLambda(private val fragment : HomeFragment) : (() -> Boolean) {
    override fun invoke(): Boolean  {
        return fragment.tripEngagementManager.getCurrentStatus() != EngagementStatus.DEFAULT
    }
}
