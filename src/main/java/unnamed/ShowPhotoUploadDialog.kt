/*
 * Callback taking a boolean result that shows one of two confirmation dialogs on the cancel-ride
 * activity's fragment manager: a skip-or-retry prompt when true, a general error message with OK
 * when false.
 */
package unnamed

import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity

class ShowPhotoUploadDialog : Function1<Boolean, Unit> {
    val activity: NewCancelRideActivity

    constructor(activity: NewCancelRideActivity) {
        this.activity = activity
    }

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // Only this branch sets a positive click: skip runs FinishCancelRideAction with the
            // same activity, while the negative button gets no handler here.
            ConfirmationDialogFragment().setMessage(activity.getString(xyz.be.driver.R.string.message_dialog_bypass_photo_upload)).setPositiveText(activity.getString(xyz.be.common.R.string.skip)).setNegativeText(activity.getString(xyz.be.driver.R.string.btn_retry)).setPositiveClick(FinishCancelRideAction(activity)).show(activity.getSupportFragmentManager(), "")
        } else {
            ConfirmationDialogFragment().setMessage(activity.getString(xyz.be.common.R.string.general_error)).setPositiveText(activity.getString(xyz.be.common.R.string.ok)).show(activity.getSupportFragmentManager(), "")
        }
    }

}
