/*
 * Shows a confirmation dialog with a message plus cancel and OK actions, keeping the one currently
 * shown in the companion's instance field.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import xyz.be.common.widget.ConfirmationActionDialog

class ReminderTurnOffFakeGPSDialog(context: Context) : ConfirmationActionDialog(context) {

    companion object {
        @Volatile
        var instance: ReminderTurnOffFakeGPSDialog? = null

        fun getInstanceAndShow(
            context: Context,
            message: String,
            clickCancel: (Dialog) -> Unit,
            clickOk: (Dialog) -> Unit
        ): ReminderTurnOffFakeGPSDialog? {
            // Repeated calls replace the earlier dialog: it is dismissed if still showing, and the
            // reference is cleared before a new one is built.
            instance?.let {
                if (it.isShowing) it.dismiss()
                instance = null
            }
            synchronized(this) {
                (ReminderTurnOffFakeGPSDialog(context).setMessage(message)
                    .setClickCancel(clickCancel)
                    .setClickOk(clickOk) as ReminderTurnOffFakeGPSDialog).also { instance = it }
            }.also { it.show() }
            return instance
        }
    }

    override fun doCancel() {
        instance = null
    }
}
