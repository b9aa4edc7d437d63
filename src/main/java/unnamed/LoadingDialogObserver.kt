package unnamed

import androidx.lifecycle.Observer
import xyz.be.driver.ui.web.WebViewActivity

/**
 * Keeps the terms buttons inactive while a request is running.
 */
class LoadingDialogObserver(private val activity: WebViewActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.binding.btnAgree.isEnabled = !value
        activity.binding.btnReject.isEnabled = !value
    }
}
