/*
 * Listener for the power dialog switch that passes the new checked state to turnOnDriver and then
 * logs the change.
 */
package unnamed

import android.widget.CompoundButton
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.ui.power.PowerDialogFragment

class PowerDialogToggleListener(val fragment: PowerDialogFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.turnOnDriver(isChecked)
        // Logged at trace level after the change is requested, for example "is_checked: true".
        fragment.internalTracker.trackHomeFlow("power_dialog.toggle_online", "is_checked: $isChecked", level = TrackLevel.TRACE)
    }
}
