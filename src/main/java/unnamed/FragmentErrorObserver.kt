/*
 * Observer that shows each event message not yet handled as an error dialog on the fragment. It
 * skips the dialog when the fragment has no context, such as when it is detached.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.utils.Event

class FragmentErrorObserver(
    private val fragment: Fragment,
) : Observer<Event<String>> {
    override fun onChanged(value: Event<String>) {
        val message = value.getContentIfNotHandled()
        if (message != null && fragment.context != null) {
            fragment.showErrorDialog(message)
        }
    }
}
