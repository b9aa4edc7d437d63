/*
 * Opens the app settings screen from the photo activity, setting the activity's
 * isPermissionRequesting flag before the settings screen opens.
 */
package unnamed

import xyz.be.common.utils.openAppSetting
import xyz.be.driver.ui.takephoto.TakePhotosActivity

class TakePhotosOpenSettingsAction(private val activity: TakePhotosActivity) : () -> Unit {
    override fun invoke() {
        activity.isPermissionRequesting = true
        activity.openAppSetting()
    }
}
