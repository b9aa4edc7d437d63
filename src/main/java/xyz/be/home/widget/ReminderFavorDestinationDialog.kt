/*
 * Shows a confirmation dialog with a message, custom positive text, a caps setting, and both
 * cancel and OK actions, keeping the one currently shown in the companion's instance field.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import xyz.be.common.widget.ConfirmationActionDialog

class ReminderFavorDestinationDialog(context: Context) : ConfirmationActionDialog(context) {

    companion object {
        @Volatile
        var instance: ReminderFavorDestinationDialog? = null

        fun getInstanceAndShow(
            context: Context,
            message: String,
            allCaps: Boolean,
            positiveText: String,
            clickCancel: (Dialog) -> Unit,
            clickOk: (Dialog) -> Unit
        ): ReminderFavorDestinationDialog? {
            // Dismissing and clearing the earlier dialog first means a new call replaces it rather
            // than stacking a second one.
            instance?.let {
                if (it.isShowing) it.dismiss()
                instance = null
            }
            synchronized(this) {
                (ReminderFavorDestinationDialog(context).setMessage(message)
                    .setClickOk(clickOk).setPositiveText(positiveText)
                    .setClickCancel(clickCancel).setAllCaps(allCaps) as ReminderFavorDestinationDialog)
                    .also { instance = it }
            }.also { it.show() }
            return instance
        }
    }

    /**
     * Clearing instance on cancel stops it from pointing at a cancelled dialog.
     */
    override fun doCancel() {
        instance = null
    }
}
