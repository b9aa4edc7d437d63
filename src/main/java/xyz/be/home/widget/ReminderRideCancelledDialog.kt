/*
 * Shows a confirmation dialog with a title, a message and an OK action, keeping the one currently
 * shown in the companion's instance field.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import xyz.be.common.widget.ConfirmationActionDialog

class ReminderRideCancelledDialog(context: Context) : ConfirmationActionDialog(context) {

    companion object {
        @Volatile
        var instance: ReminderRideCancelledDialog? = null

        fun getInstanceAndShow(
            context: Context,
            title: String,
            message: String,
            clickOk: (Dialog) -> Unit
        ): ReminderRideCancelledDialog? {
            // An earlier dialog is dismissed and dropped first.
            instance?.let {
                if (it.isShowing) it.dismiss()
                instance = null
            }
            // The builder chain's result is cast back to this class before it is stored in
            // instance and shown.
            synchronized(this) {
                (ReminderRideCancelledDialog(context).setTitle(title).setMessage(message)
                    .setClickOk(clickOk) as ReminderRideCancelledDialog).also { instance = it }
            }.also { it.show() }
            return instance
        }
    }

    override fun doCancel() {
        instance = null
    }
}
