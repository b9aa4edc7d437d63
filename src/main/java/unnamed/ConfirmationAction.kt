package unnamed

import android.app.Activity
import android.app.Dialog

class ConfirmationAction(val activity: Activity) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        // Closes the dialog and the splash: a startup check failed, so the app cannot go on.
        dialog.dismiss()
        activity.finish()
    }
}
