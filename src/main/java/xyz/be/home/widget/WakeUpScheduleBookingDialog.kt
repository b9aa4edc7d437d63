/*
 * Shows one confirmation dialog with a message and an OK callback from the caller. It is tracked
 * in a shared instance field, so a new call replaces any dialog already on screen.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import xyz.be.common.widget.ConfirmationActionDialog

class WakeUpScheduleBookingDialog(context: Context) : ConfirmationActionDialog(context) {

    override fun doCancel() {
        // Clearing the field means the next getInstanceAndShow has no earlier dialog to dismiss.
        instance = null
    }

    companion object {
        @Volatile
        private var instance: WakeUpScheduleBookingDialog? = null
        fun getInstanceAndShow(
            context: Context,
            message: String,
            function: ((Dialog) -> Unit)
        ): WakeUpScheduleBookingDialog? {
            instance?.takeIf { it.isShowing }?.let {
                it.dismiss()
            }
            instance = null
            val dialog = synchronized(this) {
                // The cast narrows the chain's result to this class so that it can be stored in
                // instance.
                WakeUpScheduleBookingDialog(context).setMessage(message).setClickOk(function)
                    .also { instance = it as WakeUpScheduleBookingDialog }
            }
            dialog.show()
            return instance
        }
    }

}
