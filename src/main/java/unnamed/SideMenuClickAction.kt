package unnamed

import android.view.View
import xyz.be.driver.ui.home.HomeFragment

class SideMenuClickAction(private val fragment: HomeFragment) : ((View) -> Unit) {
    /**
     * The clicked view is ignored, and every click opens the side menu.
     */
    override fun invoke(view: View) {
        fragment.onShowSideMenu()
    }
}
