/*
 * Serves as one click listener for two dialogs. It picks its behavior by the kind given at
 * construction and casts the held object to the matching dialog type.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.account.DeleteAccountDialog
import xyz.be.driver.ui.main_dialog.ReminderStartRideDialog

class DialogButtonClickListener(
    private val view: android.view.View.OnCreateContextMenuListener,
    private val kind: Int
) : android.view.View.OnClickListener {

    // kind 0 serves DeleteAccountDialog, any other kind ReminderStartRideDialog
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val deleteAccountDialog = view as DeleteAccountDialog
                // The delete-account listener hears the cancel before the dialog is dismissed.
                deleteAccountDialog.listener?.onCancelCLick()
                deleteAccountDialog.dismiss()
            }
            else -> {
                // If the held object is not this dialog type, the cast throws a
                // ClassCastException.
                val reminderStartRideDialog = view as ReminderStartRideDialog
                reminderStartRideDialog.dismiss()
                // The OK callback runs only after dismissal and is skipped when it is null.
                reminderStartRideDialog.okCallBack?.invoke()
            }
        }
    }
}
