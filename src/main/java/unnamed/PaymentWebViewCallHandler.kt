/*
 * Handles Flutter method-channel calls. For openWebViewPayment it opens the web view activity to
 * show a payment page. Title, html and url are read from the first map in the argument list, and a
 * call with neither html nor url does nothing. When the running activity is a BeFlutterActivity,
 * the channel result is stored on it, and the web view is started from that activity.
 */
package unnamed

import androidx.core.os.bundleOf
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import xyz.be.common.extension.openActivityForResult
import xyz.be.common.utils.RequestCode
import xyz.be.driver.flutter.BeFlutterActivity
import xyz.be.driver.flutter.BePlatformChannel
import xyz.be.driver.ui.web.HelpSection
import xyz.be.driver.ui.web.WebViewActivity

class PaymentWebViewCallHandler(private val platformChannel: BePlatformChannel) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        // Any other method name is left unhandled, and result is not used.
        when (methodCall.method) {
            "openWebViewPayment" -> {
                // If the arguments are not an ArrayList, the call ends without a reply.
                val data = (methodCall.arguments as? ArrayList<Map<String, Any?>>) ?: return
                // Each value uses a safe cast, so a missing key or a non-string value becomes
                // null.
                val title = data[0]["title"] as? String
                val html = data[0]["html"] as? String
                val url = data[0]["url"] as? String

                if (!html.isNullOrEmpty() || !url.isNullOrEmpty()) {
                    // If getRunningOrNull gives null, nothing opens and result is not stored.
                    platformChannel.getRunningOrNull(platformChannel.currentActivity)?.apply {
                        // Only a BeFlutterActivity keeps the result. Other activities still open
                        // the web view.
                        if (this is BeFlutterActivity)
                            mMethodChannelResult = result

                        if (!html.isNullOrEmpty() || !url.isNullOrEmpty()) {
                            // RequestCode.PAYMENT_OTP marks this web view's result. When both are present
                            // html wins, giving OPEN_HTML, while url is still passed along.
                            openActivityForResult(
                                WebViewActivity::class.java, RequestCode.PAYMENT_OTP,
                                bundleOf(
                                    "section" to if (html.isNullOrEmpty()) HelpSection.OPEN_URL else HelpSection.OPEN_HTML,
                                    "title" to title,
                                    "module" to "payment_module",
                                    "url" to url,
                                    "data" to html,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
