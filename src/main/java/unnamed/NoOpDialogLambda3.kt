/*
 * Dialog callback that does nothing with the dialog it is given.
 */
package unnamed

import android.app.Dialog

object NoOpDialogLambda3 : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        //do nothing
    }
}
