/*
 * Compose content for the face detection request screen. It fills the screen with a top-aligned
 * column that holds FaceDetectionRequestUI. The close, retry, skip and back callbacks are each
 * separate wrapper objects that hold the activity.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import xyz.be.driver.ui.power.face_detection.FaceDetectionRequestActivity
import xyz.be.driver.ui.power.face_detection.ui.FaceDetectionRequestUI

class FaceDetectionContentLambda(
    val activity: FaceDetectionRequestActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Each recomposition creates a new set of callback wrappers, and every one of them
            // holds the same activity.
            FaceDetectionRequestUI(
                onCloseClick = OnCloseScreenReference(activity),
                onRetryClick = FaceDetectionRetryCallback(activity),
                onSkipClick = SkipFaceDetectionReference(activity),
                onBackClick = FaceDetectionCloseCallback(activity),
            )
        }
    }
}
