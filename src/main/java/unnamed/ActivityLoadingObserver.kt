/*
 * Shows or hides the activity's loading dialog from Boolean events, passing true or false to
 * showLoadingDialog.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.Observer
import xyz.be.common.extension.showLoadingDialog
import xyz.be.common.utils.Event

internal class ActivityLoadingObserver(private val activity: Activity) : Observer<Event<Boolean>> {
    override fun onChanged(event: Event<Boolean>) {
        // When getContentIfNotHandled gives null, the event is skipped and the dialog is left as
        // it is.
        event.getContentIfNotHandled()?.let { show ->
            activity.showLoadingDialog(show)
        }
    }
  
}
