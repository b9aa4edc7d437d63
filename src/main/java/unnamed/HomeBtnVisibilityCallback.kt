/*
 * Sets btnBeNow's visibility through beVisibleIf. The condition is true only when the user is
 * logged in, is online and has no trip in progress.
 */
package unnamed

import xyz.be.common.extension.beVisibleIf
import xyz.be.driver.ui.home.HomeFragment

class HomeBtnVisibilityCallback(private val fragment: HomeFragment) :
    (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(pair: Pair<Boolean, Boolean>) {
        val (isLoggedIn, isOnline) = pair
        fragment.uiBinding.btnBeNow.beVisibleIf(isLoggedIn && isOnline && !fragment.tripEngagementManager.isInTrip())
    }
}
