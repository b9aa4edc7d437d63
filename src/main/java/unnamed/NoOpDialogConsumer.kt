package unnamed

import android.app.Dialog

/**
 * A no-op `(Dialog) -> Unit` action.
 */
object NoOpDialogConsumer : (Dialog) -> Unit {
    /**
     * Used where a dialog action is required but nothing should happen; the dialog is left as it
     * is.
     */
    override fun invoke(dialog: Dialog) {
        // intentionally no-op
    }
}
