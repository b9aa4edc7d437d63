/*
 * Reacts to a one-shot boolean result by clearing the activity's initialized flag, hiding its
 * loading state and then showing one of two confirmation dialogs.
 */
package unnamed

import xyz.be.common.R as CommonR
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.driver.R
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.utils.Once

internal class ConfirmEndDeliveryResultHandler(
        private val activity: ConfirmEndDeliveryV2Activity
) : (Once<Boolean>) -> Unit {

    override fun invoke(event: Once<Boolean>) {
        // The flag is cleared and loading hidden on every result, before either dialog is built.
        activity.initialized = false
        activity.hideLoading()
        // Only an explicit true offers skip or retry, and skip runs FinishConfirmEndDeliveryAction
        // on the activity.
        if (event.get() == true) {
            ConfirmationDialogFragment()
                    .setMessage(activity.getString(R.string.message_dialog_bypass_photo_upload))
                    .setPositiveText(activity.getString(CommonR.string.skip))
                    .setNegativeText(activity.getString(R.string.btn_retry))
                    .setPositiveClick(FinishConfirmEndDeliveryAction(activity))
                    .show(activity.supportFragmentManager, "")
        } else {
            // False or null shows the generic error with a single OK text.
            ConfirmationDialogFragment()
                    .setMessage(activity.getString(CommonR.string.general_error))
                    .setPositiveText(activity.getString(CommonR.string.ok))
                    .show(activity.supportFragmentManager, "")
        }
    }
}
