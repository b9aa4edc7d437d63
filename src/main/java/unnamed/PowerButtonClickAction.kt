/*
 * Click listener that ignores the clicked view and calls the home fragment's power button handler.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.home.HomeFragment

internal class PowerButtonClickAction(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.onClickPowerButton()
    }
}
