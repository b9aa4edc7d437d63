/*
 * Dialog callback that does nothing; the shared instance can be passed wherever a handler is
 * required but no action is wanted.
 */
package unnamed

import android.app.Dialog
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NoOpDialogLambda : Lambda<Unit>(1), Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        // Intentionally does nothing.
    }

    companion object {
        @JvmField
        val instance: NoOpDialogLambda = NoOpDialogLambda()
    }
}
