/*
 * A function object that passes its Boolean active flag unchanged to the activity's
 * onStatusChangeClicked.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity

class StatusChangeClickedRef(private val activity: EndRideDeliveryServiceActivity) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        activity.onStatusChangeClicked(isActive)
    }
}
