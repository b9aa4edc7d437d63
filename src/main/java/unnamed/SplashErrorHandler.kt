/*
 * Shows the error message in a new error dialog on the splash screen and calls finishAffinity when
 * the dialog's callback runs.
 */
package unnamed

import xyz.be.common.widget.ErrorDialogV2
import xyz.be.driver.ui.splash.SplashActivity
import xyz.be.model.Errors

// Shows splash errors in an error dialog.
class SplashErrorHandler(val activity: SplashActivity) : Function1<Errors, Unit> {
    override fun invoke(errors: Errors) {
        ErrorDialogV2.newInstance(message = errors.message)
            .show(activity.supportFragmentManager) { activity.finishAffinity() }
    }
}
