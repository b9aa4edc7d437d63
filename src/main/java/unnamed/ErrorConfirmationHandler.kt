/*
 * Turns an ErrorData into a one-button dialog on the end-ride transport activity. Its OK press
 * runs FinishIfCriticalLambda, which is built from the same error and activity.
 */
package unnamed

import xyz.be.common.R
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.core.data.ErrorData
import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

/**
 * Shows the error message in a confirmation dialog with an OK button.
 */
class ErrorConfirmationHandler(private val activity: EndRideTransportServiceActivity) : Function1<ErrorData, Unit> {
    override fun invoke(error: ErrorData) {
        // A new dialog fragment is built on every call and shown with an empty tag.
        ConfirmationDialogFragment()
            .setMessage(error.message)
            .setPositiveText(activity.getString(R.string.ok))
            .setPositiveClick(FinishIfCriticalLambda(error, activity))
            .show(activity.supportFragmentManager, "")
    }
}
