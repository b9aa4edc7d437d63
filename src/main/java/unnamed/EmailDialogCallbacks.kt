package unnamed

import android.app.Dialog

/**
 * The OK of the dialog telling that a verification mail was sent: nothing beyond the dialog
 * closing itself.
 */
object EmailDialogCallbacks {
    val clickOk: Dialog.() -> Unit = {}
}
