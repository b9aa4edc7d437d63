/*
 * Callback that sets the face-detection activity's awaitingPermissionResult flag before running
 * onDone, so the flag is set first.
 */
package unnamed

import xyz.be.driver.ui.power.FaceDetectionActivity

internal class FaceDetectionStartAction(
    private val activity: FaceDetectionActivity,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        activity.awaitingPermissionResult = true
        onDone.invoke()
    }
}
