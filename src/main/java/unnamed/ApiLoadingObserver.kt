package unnamed

import android.app.Activity
import androidx.lifecycle.Observer
import xyz.be.common.utils.Event
import xyz.be.common.widget.LoadingDialog

/**
 * Shows the loading dialog while a food order request runs and closes it when the request ends.
 * Each event is handled once, so a redelivered value after rotation does not reopen it.
 */
class ApiLoadingObserver(private val activity: Activity) : Observer<Event<Boolean>> {
    override fun onChanged(value: Event<Boolean>) {
        value.getContentIfNotHandled()?.let { loading ->
            LoadingDialog.getInstanceAndShow(activity, loading)
        }
    }
}
