/*
 * Shows a confirmation dialog with a message and an OK action, keeping the one currently shown in
 * the companion's instance field.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import xyz.be.common.widget.ConfirmationActionDialog

class ReminderAutoAcceptDialog(context: Context) : ConfirmationActionDialog(context) {

    companion object {
        @Volatile
        var instance: ReminderAutoAcceptDialog? = null

        fun getInstanceAndShow(
            context: Context,
            message: String,
            clickOk: (Dialog) -> Unit
        ): ReminderAutoAcceptDialog? {
            // Any earlier dialog is dismissed and forgotten before a new one is built, so repeated
            // calls replace dialogs rather than stack them.
            instance?.let {
                if (it.isShowing) it.dismiss()
                instance = null
            }
            synchronized(this) {
                (ReminderAutoAcceptDialog(context).setMessage(message)
                    .setClickOk(clickOk) as ReminderAutoAcceptDialog).also { instance = it }
            }.also { it.show() }
            return instance
        }
    }

    override fun doCancel() {
        instance = null
    }
}
