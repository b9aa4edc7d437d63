/*
 * Passes any click to the home fragment's sampling button action; the view is not used.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.home.HomeFragment

class SamplingButtonClickLambda(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onClickSamplingButton()
    }
}
