/*
 * Shows or hides a fragment's loading dialog from Boolean events, but only while the fragment has
 * a context.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import xyz.be.common.extension.showLoadingDialog
import xyz.be.common.utils.Event

internal class FragmentLoadingObserver(private val fragment: Fragment) : Observer<Event<Boolean>> {
    override fun onChanged(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let { show ->
            if (fragment.context != null) {
                fragment.showLoadingDialog(show)
            }
        }
    }
   
}
