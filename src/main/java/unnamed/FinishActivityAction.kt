package unnamed

import android.app.Activity

/**
 * Closes the activity once the dialog it was handed to is confirmed.
 */
class FinishActivityAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
