package unnamed

import android.view.View
import xyz.be.driver.ui.web.WebViewActivity

/**
 * Rejecting the terms leaves the screen as back does (RESULT_CANCELED).
 */
class WebViewRejectClickAction(val activity: WebViewActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
