/*
 * No-argument callback that forwards each call to the app-check activity's cancel handler.
 */
package unnamed

import xyz.be.driver.ui.app_check.AppCheckingActivity

internal class AppCheckCancelReference(private val activity: AppCheckingActivity) : () -> Unit {
    override fun invoke() {
        activity.onCancelAppCheck()
    }
}
