package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import xyz.be.common.utils.Event
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.model.Errors

/**
 * Opens an error dialog with each new message of a food order request, or with each error of the
 * service configuration screen.
 */
class ErrorMessageObserver(private val activity: AppCompatActivity) : Observer<Event<String>>, (Errors) -> Unit {
    override fun onChanged(value: Event<String>) {
        value.getContentIfNotHandled()?.let { message ->
            ErrorDialogV2.newInstance(message = message).show(activity.supportFragmentManager)
        }
    }

    override fun invoke(error: Errors) {
        ErrorDialogV2.newInstance(message = error.message).show(activity.supportFragmentManager)
    }
}
