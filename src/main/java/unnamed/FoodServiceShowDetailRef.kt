/*
 * Calls the end-ride food service activity's onShowDetailClicked when invoked as a callback.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

class FoodServiceShowDetailRef(private val activity: EndRideFoodServiceActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onShowDetailClicked()
    }
}
