/*
 * Opens the system overlay-permission screen for this app via a package URI, awaiting a result
 * under request code 3564.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import xyz.be.driver.ui.MainActivity

class OverlayPermissionRequest(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        val uri = Uri.parse("package:" + activity.packageName)
        activity.startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri),
            3564
        )
    }
}
