/*
 * Shows a confirmation dialog with a message, custom positive button text and an OK action,
 * keeping the current one in the companion's instance field.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import xyz.be.common.widget.ConfirmationActionDialog

class RetryCurrentStatusDialog(context: Context) : ConfirmationActionDialog(context) {

    companion object {

        @Volatile
        var instance: RetryCurrentStatusDialog? = null

        fun getInstanceAndShow(
            context: Context,
            message: String,
            positiveText: String,
            clickOk: (Dialog) -> Unit
        ): RetryCurrentStatusDialog? {
            instance?.let {
                if (it.isShowing) it.dismiss()
                instance = null
            }
            // Creation and storing happen under the companion's lock; the earlier dismissal above
            // runs outside it.
            synchronized(this) {
                (RetryCurrentStatusDialog(context).setMessage(message).setClickOk(clickOk)
                    .setPositiveText(positiveText) as RetryCurrentStatusDialog).also { instance = it }
            }.also { it.show() }
            return instance
        }
    }

    /**
     * Cancelling clears instance, so getInstanceAndShow finds nothing to dismiss on its next call.
     */
    override fun doCancel() {
        instance = null
    }
}
