/*
 * Forwards any click to the home fragment's onClickBalanceView, ignoring which view was clicked.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.home.HomeFragment

internal class BalanceClickListener(
        private val fragment: HomeFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.onClickBalanceView()
    }
}
