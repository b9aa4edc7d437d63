package unnamed

import android.app.Dialog

/**
 * A singleton, so every caller shares one stateless instance.
 */
object NoOpDialogLambda2 : (Dialog) -> Unit {
    // Ignores the dialog
    override fun invoke(dialog: Dialog) {
    }
}
