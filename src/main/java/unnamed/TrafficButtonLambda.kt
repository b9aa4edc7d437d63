/*
 * A click handler that passes traffic button taps to the home screen and ignores the view.
 */
package unnamed

import android.view.View

import xyz.be.driver.ui.home.HomeFragment

class TrafficButtonLambda(private val target: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        target.onClickTrafficButton()
    }
}
