package unnamed

import android.net.Uri
import android.webkit.WebView
import xyz.be.common.utils.Log
import xyz.be.driver.ui.web.WebViewActivity

class QuizAutoSubmitAction(
    private val activity: WebViewActivity,
    private val param: String,
): (WebView?) -> Unit {

    override fun invoke(view: WebView?) {
        Log.e("WEBVIEW", "userId = ${activity.cachedValue}")
        // Starts with the cached value; if param contains param=, its param query parameter
        // replaces it, so q?param=42 yields 42.
        var userId = activity.cachedValue
        try {
            if (param.contains("param=")) {
                val uri = Uri.parse(param)
                userId = uri.getQueryParameter("param")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Escaped so the value stays inside the single-quoted JavaScript string
        val safeUserId = userId?.replace("\\", "\\\\")?.replace("'", "\\'")
        // A null view skips the script, and a null id is appended as the text null.
        view?.evaluateJavascript(buildString { append("javascript:document.getElementById('required_id').value='"); append(safeUserId); append("';document.getElementById('quizstartForm').submit()") }, JavascriptResultCallback())
    }
}
