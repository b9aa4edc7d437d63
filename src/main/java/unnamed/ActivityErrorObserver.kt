/*
 * Observer that shows each event message not yet handled as an error dialog on the activity, so a
 * re-delivered event shows nothing.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.Observer
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.utils.Event

class ActivityErrorObserver(
    private val activity: Activity,
) : Observer<Event<String>> {
    override fun onChanged(value: Event<String>) {
        value.getContentIfNotHandled()?.let { message ->
            activity.showErrorDialog(message)
        }
    }
}
