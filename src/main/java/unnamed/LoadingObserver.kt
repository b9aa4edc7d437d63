/*
 * Observer for the delete-account fragment's loading flag that passes each value to the shared
 * loading dialog, and does nothing while the fragment has no context.
 */
package unnamed

import androidx.lifecycle.Observer

import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.account.DeleteAccountFragment

internal class LoadingObserver(private val fragment: DeleteAccountFragment) :
    Observer<Boolean> {
    override fun onChanged(isLoading: Boolean) {
        fragment.context?.let { ctx ->
            LoadingDialog.getInstanceAndShow(
                ctx,
                isLoading
            )
        }
    }
}
