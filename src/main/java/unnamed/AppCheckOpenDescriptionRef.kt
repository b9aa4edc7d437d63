/*
 * Wraps the activity as a function value: calling it with an item forwards that item to the
 * activity's description opener.
 */
package unnamed

import xyz.be.driver.ui.app_check.AppCheckingActivity
import xyz.be.model.AppCheckItem

class AppCheckOpenDescriptionRef(
    private val activity: AppCheckingActivity
) : (AppCheckItem) -> Unit {
    override fun invoke(item: AppCheckItem) {
        activity.onOpenDescription(item)
    }
}
