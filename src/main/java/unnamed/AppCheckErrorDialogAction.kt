/*
 * Callback that takes a message string and shows it in an error dialog on the app-checking
 * activity.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.app_check.AppCheckingActivity

class AppCheckErrorDialogAction(val activity: AppCheckingActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showErrorDialog(message)
    }
}
