/*
 * Implements those actions by launching WebViewActivity, each time passing a HelpSection in the
 * "section" extra that chooses what the screen shows, plus title, url, data or module extras as
 * needed; only the payment flow is started for a result.
 */
package xyz.be.home.event

import android.app.Activity
import androidx.core.os.bundleOf
import xyz.be.common.extension.openActivity
import xyz.be.common.extension.openActivityForResult
import xyz.be.share.web.HelpSection
import xyz.be.share.web.WebViewActivity

class HomeEventImpl : HomeEvent {

    override fun openHelpSection(activity: Activity, helpSection: Int) {
        // Integers with no matching HelpSection key are ignored and nothing opens.
        HelpSection.values().find { it.key == helpSection }?.let { section ->
            activity.startActivity(WebViewActivity.newSection(activity, section))
        }
    }

    override fun openWebView(activity: Activity, title: String, url: String) {
        activity.openActivity(
            cls = WebViewActivity::class.java,
            params = bundleOf(
                "section" to HelpSection.OPEN_URL,
                "title" to title,
                "url" to url,
            )
        )
    }

    override fun openWebViewForPayment(
        activity: Activity,
        title: String?,
        module: String,
        html: String?,
        url: String?
    ) {
        // Nothing is launched when both html and url are null or empty.
        if (html.isNullOrEmpty() && url.isNullOrEmpty()) return

        // Non-empty html wins: with html "<p>x</p>" and any url the section is OPEN_HTML, and url
        // is still passed along.
        val section = if (html.isNullOrEmpty()) HelpSection.OPEN_URL else HelpSection.OPEN_HTML

        // Result handling for this screen must match request code 257.
        activity.openActivityForResult(
            cls = WebViewActivity::class.java,
            requestCode = 257,
            params = bundleOf(
                "section" to section,
                "title" to title,
                "module" to module,
                "url" to url,
                "data" to html,
            )
        )
    }

    override fun openWebViewWithDataSource(activity: Activity, title: String, data: String) {
        activity.openActivity(
            cls = WebViewActivity::class.java,
            params = bundleOf(
                "section" to HelpSection.OPEN_HTML,
                "title" to title,
                "data" to data,
            )
        )
    }
}
