/*
 * Shows error data in a confirmation dialog fragment with the error message and an OK button. The
 * positive click runs FinishIfCriticalLambda2, built from the error and the activity. The fragment
 * is shown with an empty tag.
 */
package unnamed

import xyz.be.common.R
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.core.data.ErrorData
import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

public class ShowErrorDialogHandler(
    private val activity: EndRideFoodServiceActivity,
) : Function1<ErrorData, Unit> {
    public override fun invoke(error: ErrorData) {
        ConfirmationDialogFragment().setMessage(error.message).setPositiveText(
            activity.getString(
                R.string.ok
            )
        )
            .setPositiveClick(
                FinishIfCriticalLambda2(error, activity)
            )
            .show(activity.supportFragmentManager, "")
    }
}
