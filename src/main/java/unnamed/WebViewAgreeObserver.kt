package unnamed

import android.app.Activity
import androidx.lifecycle.Observer
import xyz.be.driver.ui.web.WebViewActivity

/**
 * Once the terms are agreed, the screen closes with RESULT_OK.
 */
class WebViewAgreeObserver(private val activity: WebViewActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
