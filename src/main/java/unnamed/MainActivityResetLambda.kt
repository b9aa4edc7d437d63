/*
 * Clears the activity's reference to its location permission dialog when invoked.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class MainActivityResetLambda(
    private val activity: MainActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.locationPermissionDialog = null
    }
}
