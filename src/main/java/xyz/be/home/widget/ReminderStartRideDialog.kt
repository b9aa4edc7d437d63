/*
 * Shows a confirmation dialog with a message and an OK action, keeping the one currently shown in
 * the companion's instance field.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import xyz.be.common.widget.ConfirmationActionDialog

class ReminderStartRideDialog(context: Context) : ConfirmationActionDialog(context) {

    companion object {
        @Volatile
        var instance: ReminderStartRideDialog? = null

        fun getInstanceAndShow(
            context: Context,
            message: String,
            clickOk: (Dialog) -> Unit
        ): ReminderStartRideDialog? {
            instance?.let {
                if (it.isShowing) it.dismiss()
                instance = null
            }
            synchronized(this) {
                (ReminderStartRideDialog(context).setMessage(message)
                    .setClickOk(clickOk) as ReminderStartRideDialog).also { instance = it }
            }.also { it.show() }
            // Returns the field rather than the local dialog, so it reads whatever instance holds
            // after show.
            return instance
        }
    }

    override fun doCancel() {
        instance = null
    }
}
