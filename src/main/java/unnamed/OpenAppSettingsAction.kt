/*
 * Callback that flags the face detection activity as awaiting a permission result, then opens the
 * app's system settings.
 */
package unnamed

import xyz.be.common.utils.openAppSetting
import xyz.be.driver.ui.power.FaceDetectionActivity

class OpenAppSettingsAction(private val activity: FaceDetectionActivity) : Function0<Unit> {
  override fun invoke() {
    activity.apply {
      awaitingPermissionResult = true
      openAppSetting()
    }
  }
}
