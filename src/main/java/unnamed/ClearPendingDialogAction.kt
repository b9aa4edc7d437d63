/*
 * Clears the activity's pending deep-link dialog when invoked.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class ClearPendingDialogAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.deepLinkDialog = null
    }
}
