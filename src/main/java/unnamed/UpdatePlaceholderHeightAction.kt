/*
 * Gives the home fragment, if present, the height minus the bottom navigation bar's height, so 900
 * less 150 gives 750.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class UpdatePlaceholderHeightAction(
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(height: Int) {
        val placeholderHeight = height - activity.uiBinding.bottomNavigationView.height
        activity.homeFragment?.updatePlaceholderHeight(placeholderHeight)
    }
}
