/*
 * Dialog callback that ignores the dialog it receives and does nothing.
 */
package unnamed

import android.app.Dialog

object NoOpDialogCallback2 : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        // NO OP
    }
}
