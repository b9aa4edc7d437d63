/*
 * Click handler that forwards to the home fragment's service button handler.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.home.HomeFragment

class ServiceButtonClickAction(val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onClickServiceButton()
    }
}
