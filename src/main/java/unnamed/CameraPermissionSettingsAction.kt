/*
 * Marks a permission request as pending on the face-detection screen, then opens the app's
 * settings page.
 */
package unnamed

import xyz.be.common.utils.openAppSetting
import xyz.be.driver.ui.power.face_detection.CameraFaceDetectionActivity

class CameraPermissionSettingsAction(private val activity: CameraFaceDetectionActivity) : () -> Unit {
    override fun invoke() {
        activity.permissionRequestPending = true
        activity.openAppSetting()
    }
}
