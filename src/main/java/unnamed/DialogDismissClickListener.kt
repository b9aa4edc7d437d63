package unnamed

import android.view.View
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.ui.be_food.in_ride.ConfirmBeforeModifyOrderDialogV2
import xyz.be.driver.ui.home.TakePhotoSamplingDialog

class DialogDismissClickListener(
    private val fragment: SharedDialogFragment,
    private val kind: Int,
): View.OnClickListener {

    override fun onClick(v: View) {
        // Kind 0 needs a ConfirmationVerticalDialog, 1 a ConfirmBeforeModifyOrderDialogV2 and any
        // other value a TakePhotoSamplingDialog; a mismatched fragment makes the cast throw.
        when (kind) {
            0 -> (fragment as ConfirmationVerticalDialog).dismiss()
            1 -> (fragment as ConfirmBeforeModifyOrderDialogV2).dismiss()
            else -> {
                val dialog = fragment as TakePhotoSamplingDialog
                if (dialog.dialog?.isShowing == true) {
                    // Allowing state loss means the dismiss does not throw after the host's state
                    // is saved.
                    dialog.dismissAllowingStateLoss()
                }
                // The listener runs whether or not the dialog was still showing
                dialog.onConfirmListener?.invoke()
            }
        }
    }
}
