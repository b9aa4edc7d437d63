/*
 * Routes a click to one of three dialog actions chosen by type, casting the held fragment to that
 * branch's class, so a mismatched fragment throws ClassCastException.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.driver.ui.be_food.custom_view.SelectionCallBottomSheet
import xyz.be.driver.ui.power.FaceRecordSuccessDialog

class DialogClickListener(
    private val fragment: androidx.fragment.app.DialogFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val dialog = fragment as ConfirmationDialogFragment
                // The positive callback may be null; the dialog is dismissed in either case, after
                // the callback has run.
                dialog.positiveClick?.invoke()
                dialog.dismiss()
            }
            1 -> {
                val callBack = fragment as SelectionCallBottomSheet
                callBack.dismiss()
            }
            else -> {
                val successDialog = fragment as FaceRecordSuccessDialog
                // Dismissal is skipped when the dialog isn't showing, but the dismiss listener is
                // still invoked.
                if (successDialog.dialog?.isShowing == true) successDialog.dismissAllowingStateLoss()
                successDialog.onDismissListener?.invoke()
            }
        }
    }
}
