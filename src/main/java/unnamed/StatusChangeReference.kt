/*
 * Forwards the boolean unchanged to the end-ride food activity's onStatusChangeClicked.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

class StatusChangeReference(private val activity: EndRideFoodServiceActivity) : (Boolean) -> Unit {
    override fun invoke(change: Boolean) {
        activity.onStatusChangeClicked(change)
    }
}
