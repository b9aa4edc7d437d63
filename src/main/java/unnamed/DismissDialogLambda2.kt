/*
 * Stateless singleton callback that dismisses whichever Dialog it receives.
 */
package unnamed

import android.app.Dialog

internal object DismissDialogLambda2 : ((Dialog) -> Unit) {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
