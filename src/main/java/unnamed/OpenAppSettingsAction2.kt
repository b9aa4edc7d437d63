/*
 * Marks a permission request as pending on the activity, then opens the app's system settings
 * page.
 */
package unnamed

import xyz.be.common.utils.openAppSetting
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class OpenAppSettingsAction2(
    private val activity: TakePhotosV2Activity,
) : () -> Unit {
    override fun invoke() {
        activity.pendingPermissionRequest = true
        activity.openAppSetting()
    }
}
