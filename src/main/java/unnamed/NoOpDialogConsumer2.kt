/*
 * Dialog callback that does nothing; as an object, one shared instance serves every caller.
 */
package unnamed

import android.app.Dialog

object NoOpDialogConsumer2 : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {}
}
