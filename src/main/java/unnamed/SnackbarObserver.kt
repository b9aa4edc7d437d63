/*
 * Shows the text carried by a LiveData event as a snackbar on the fragment, anchored to the given
 * view id.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import xyz.be.common.extension.showSnackbar
import xyz.be.common.utils.Event

class SnackbarObserver(
    val fragment: Fragment,
    val anchorId: Int,
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(event: Any?) {
        event as Event<String>
        val content = event.getContentIfNotHandled()
        // Skipped when the event yields no content or the fragment has no context, so a snackbar
        // is never shown on a detached fragment.
        if (content != null && fragment.context != null) {
            fragment.showSnackbar(content, anchorId)
        }
    }
}
