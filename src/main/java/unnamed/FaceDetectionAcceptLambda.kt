package unnamed

import xyz.be.driver.ui.power.FaceDetectionActivity

/**
 * Kotlin function type `() -> Unit` that forwards to [run] after setting
 * the activity's `awaitingPermissionResult` flag, capturing both the target
 * object and the wrapped lambda.
 */
class FaceDetectionAcceptLambda(
    val activity: FaceDetectionActivity,
    val run: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The flag is set before run, so code reached through run already sees it as true.
        activity.awaitingPermissionResult = true
        run()
    }
}
