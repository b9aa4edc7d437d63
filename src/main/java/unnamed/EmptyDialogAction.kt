/*
 * Provides a dialog callback that does nothing, for use where a dialog action is required.
 */
package unnamed

import android.app.Dialog

object EmptyDialogAction : ((Dialog) -> Unit) {
    override fun invoke(dialog: Dialog) {
    }
}
