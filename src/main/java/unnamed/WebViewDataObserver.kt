package unnamed

import androidx.lifecycle.Observer
import xyz.be.driver.ui.web.WebViewActivity

/**
 * Shows a fetched section's HTML; a failed fetch (null) leaves the page as it is.
 */
class WebViewDataObserver(private val activity: WebViewActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        value?.let { activity.binding.webView.loadDataWithBaseURL("", it, "text/html", "UTF-8", "") }
    }
}
