/*
 * When invoked, drops the main activity's reference to its overlay permission dialog.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class OverlayDestroyCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.overlayPermissionDialog = null
    }
}
