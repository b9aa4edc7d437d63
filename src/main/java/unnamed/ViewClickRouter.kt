package unnamed

import android.view.View
import xyz.be.driver.ui.account.DeleteAccountDialog
import xyz.be.driver.ui.cancel.CancelRideNormalActivity
import xyz.be.driver.ui.main_dialog.ReminderRideCancelledDialog

// Shared click listener; key selects which screen's handler runs on receiver.
class ViewClickRouter(private val receiver: Any, private val key: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The receiver must match the key's type: 0 is DeleteAccountDialog, 1 is
        // CancelRideNormalActivity, and any other key is ReminderRideCancelledDialog. A mismatch
        // throws ClassCastException.
        when (key) {
            0 -> {
                val dialog = receiver as DeleteAccountDialog
                dialog.listener?.onOkClick()
                dialog.dismiss()
            }
            1 -> {
                val activity = receiver as CancelRideNormalActivity
                activity.finish()
            }
            else -> {
                val dialog = receiver as ReminderRideCancelledDialog
                // The dialog is dismissed only while showing, but okCallBack runs either way.
                if (dialog.dialog?.isShowing == true) {
                    dialog.dismissAllowingStateLoss()
                }
                dialog.okCallBack?.invoke()
            }
        }
    }
}
