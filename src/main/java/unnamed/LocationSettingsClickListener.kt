/*
 * On any dialog button click, opens the system location settings screen through the
 * LOCATION_SOURCE_SETTINGS intent action.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import xyz.be.driver.ui.MainActivity

class LocationSettingsClickListener(val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
    }
}
