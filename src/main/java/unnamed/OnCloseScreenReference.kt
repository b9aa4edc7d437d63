package unnamed

import xyz.be.driver.ui.power.face_detection.FaceDetectionRequestActivity

class OnCloseScreenReference(val activity: FaceDetectionRequestActivity) : () -> Unit {
    override fun invoke() {
        // Keeps a strong reference to the activity until this callback is released.
        activity.onCloseScreen()
    }
}
