/*
 * Handles a tap on the close button of the face detection camera screen. It logs a trace event
 * through the activity's tracker, then finishes that activity.
 */
package xyz.be.driver.ui.power.face_detection

import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow

class CloseButtonHandler(
    private val activity: CameraFaceDetectionActivity
) : () -> Unit {
    override fun invoke() {
        activity.internalTracker.trackHomeFlow(
            action = "face_detection_screen.click_close_button",
            level = TrackLevel.TRACE
        )
        activity.finish()
    }
}
