/*
 * Stores each emitted user's id, as text, on the web view screen.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.driver.ui.web.WebViewActivity
import xyz.be.model.User

/**
 * Keeps the signed-in driver's id.
 */
class WebViewUserObserver(private val activity: WebViewActivity) : Observer<User> {
    override fun onChanged(value: User) {
        // A later user replaces the stored id.
        activity.cachedValue = value.userId.toString()
    }
}
