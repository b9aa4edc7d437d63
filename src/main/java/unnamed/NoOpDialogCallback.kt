package unnamed

import android.app.Dialog

// Dialog callback that does nothing.
object NoOpDialogCallback : Function1<Dialog, Unit> {
    /**
     * Leaves the dialog as it is and does not dismiss it.
     */
    override fun invoke(dialog: Dialog) {}
}
