/*
 * Click handler that asks the web view screen's view model to record agreement to the terms.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.web.WebViewActivity

class WebViewAgreeClickAction(val activity: WebViewActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.agreeTerms()
    }
}
