package unnamed

import android.app.Dialog

/**
 * A single shared instance that can be passed wherever a dialog callback is required.
 */
object CancelDialogNoOpListener : (Dialog) -> Unit {

    // The dialog is ignored.
    override fun invoke(dialog: Dialog) {}
}
