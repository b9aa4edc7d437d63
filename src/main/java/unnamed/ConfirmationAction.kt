package unnamed

import android.app.Activity
import android.app.Dialog

class ConfirmationAction(val activity: Activity) : (Dialog) -> Unit {
    override fun invoke(p1: Dialog) {
        // Closes the dialog and the splash: a startup check failed, so the app cannot go on.
        p1.dismiss()
        activity.finish()
    }
}
