/*
 * Adapts MainActivity's static stopRinging for this activity to a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class StopRingingAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        MainActivity.stopRinging(activity)
    }
}
