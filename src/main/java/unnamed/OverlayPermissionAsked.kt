/*
 * Records in shared preferences that the overlay permission has been asked.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class OverlayPermissionAsked(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.commonSharedPref.askedOverlayApp = true
    }
}
