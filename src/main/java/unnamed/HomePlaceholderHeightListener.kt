/*
 * Sets the home fragment's placeholder to the given height minus the bottom navigation height,
 * e.g. 900 − 150 = 750; skipped without a home fragment.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class HomePlaceholderHeightListener(
    val activity: MainActivity,
) : Function1<Int, Unit> {
    override fun invoke(height: Int) {
        val navHeight = activity.uiBinding.bottomNavigationView.height
        val placeholderHeight = height - navHeight
        activity.homeFragment?.updatePlaceholderHeight(placeholderHeight)
    }
}
