/*
 * Routes WebView page events back to the hosting WebViewActivity. Starting and finishing a page
 * load switches the activity's loading flag through its view model, and a finished page also runs
 * the caller's callback. In the payment module, reaching a card-result URL closes the activity and
 * returns the result in its intent extras.
 */
package xyz.be.driver.ui.web

import android.app.Activity
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BaseWebViewClient(private val activity: WebViewActivity, private val pageFinishedCallback: ((webView: WebView?) -> Unit)) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.viewModel.setLoading(false)
        pageFinishedCallback(view)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        try {
            super.onReceivedError(view, request, error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // In the payment module the loading flag is left alone and false is returned, so the
        // WebView keeps loading every URL itself, including the result URL, while the activity
        // finishes.
        return if (activity.mModule == "payment_module") {
            val url = request?.url?.toString() ?: ""
            view?.let {
                when {
                    // Success is tested first, so a URL containing both markers counts as success.
                    url.contains(WebViewActivity.ADD_CARD_SUCCESS_URL) -> {
                        finishWithPaymentResult(url, true)
                    }

                    url.contains(WebViewActivity.ADD_CARD_FAILURE_URL) -> {
                        finishWithPaymentResult(url, false)
                    }
                }
            }
            false
        } else {
            activity.viewModel.setLoading(true)
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun finishWithPaymentResult(url: String, success: Boolean) {
        // The activity's own launch intent is reused, so any extras it was started with go back to
        // the caller along with the three payment flags.
        val intent = activity.intent.apply {
            putExtra("payment_result_flag", success)
            putExtra("payment_close_flag", false)
            putExtra("payment_url_flag", url)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
