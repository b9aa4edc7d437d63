/*
 * Shows one of two dialogs after a photo upload problem, chosen by the flag it receives.
 */
package unnamed

import xyz.be.common.R as CommonR
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.driver.R
import xyz.be.driver.ui.fail_delivery.FailDeliveryActivity

class ShowPhotoUploadErrorAction(private val activity: FailDeliveryActivity) : (Boolean) -> Unit {
    override fun invoke(shouldShowDialogError: Boolean) {
        // True offers skip or retry. Skip finishes the activity, and retry is a negative button
        // with no click action set here.
        if (shouldShowDialogError) {
            val dialogUnwantedOrder = ConfirmationDialogFragment()
                .setMessage(activity.getString(R.string.message_dialog_bypass_photo_upload))
                .setPositiveText(activity.getString(CommonR.string.skip))
                .setNegativeText(activity.getString(R.string.btn_retry))
                .setPositiveClick {
                    activity.finish()
                }
            dialogUnwantedOrder.show(activity.supportFragmentManager, "")
        } else {
            // False shows the generic error message with a single OK button and no click action.
            val dialogUnwantedOrder = ConfirmationDialogFragment()
                .setMessage(activity.getString(CommonR.string.general_error))
                .setPositiveText(activity.getString(CommonR.string.ok))
            dialogUnwantedOrder.show(activity.supportFragmentManager, "")
        }
    }
}
