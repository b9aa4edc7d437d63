/*
 * Adapts the home fragment into a view click listener that triggers its dispatch-cancel handling.
 */
package unnamed

import android.view.View

import xyz.be.driver.ui.home.HomeFragment

class CancelDispatchClickHandler(private val fragment: HomeFragment) : ((View) -> Unit) {
    override fun invoke(view: View) {
        fragment.onClickCancelHomeDispatch()
    }
}
