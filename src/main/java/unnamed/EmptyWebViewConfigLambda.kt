/*
 * A shared WebView configuration callback that leaves the WebView unchanged.
 */
package unnamed

import android.webkit.WebView

object EmptyWebViewConfigLambda : (WebView) -> Unit {
    override operator fun invoke(webView: WebView) = Unit
}
