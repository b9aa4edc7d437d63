/*
 * Handles clicks for two dialog types chosen by kind: kind 0 tells a time-out dialog's listener
 * about the cancel and closes it; any other kind closes an error dialog and runs its OK callback.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.AlertTimeOutDialog
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.ui.home.BeNowErrorDialog

class DialogClickDispatcher(
    private val fragment: SharedDialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = fragment as AlertTimeOutDialog
                dialog.listener?.onCancelCLick()
                dialog.dismiss()
            }
            else -> {
                val dialog = fragment as BeNowErrorDialog
                // The callback below still runs when the dialog is missing or not showing.
                if (dialog.dialog?.isShowing == true) {
                    dialog.dismissAllowingStateLoss()
                }
                dialog.okCallback?.invoke()
            }
        }
    }
}
