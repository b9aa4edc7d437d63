/*
 * Observes a Boolean and sets the web view screen's more-option button to VISIBLE when true and
 * GONE when false, which removes it from layout.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import xyz.be.driver.ui.web.WebViewActivity

public class MoreOptionVisibilityObserver(
    private val activity: WebViewActivity,
) : Observer<Boolean> {
    public override fun onChanged(t: Boolean) {
        activity.binding.btnMoreOption.visibility = if (t) View.VISIBLE else View.GONE
    }
}
