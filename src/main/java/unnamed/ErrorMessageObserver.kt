package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import xyz.be.common.utils.Event
import xyz.be.common.widget.ErrorDialogV2

/**
 * Opens an error dialog with each new message of a food order request.
 */
class ErrorMessageObserver(private val activity: AppCompatActivity) : Observer<Event<String>> {
    override fun onChanged(value: Event<String>) {
        value.getContentIfNotHandled()?.let { message ->
            ErrorDialogV2.newInstance(message = message).show(activity.supportFragmentManager)
        }
    }
}
