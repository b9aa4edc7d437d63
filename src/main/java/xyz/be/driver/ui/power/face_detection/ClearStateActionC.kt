/*
 * Callback that clears the given error-dialog state by assigning null; repeated calls leave it
 * null.
 */
package xyz.be.driver.ui.power.face_detection

import androidx.compose.runtime.MutableState

class ClearStateActionC(
    private val state: MutableState<CameraFaceDetectionActivity.ErrorDialogState?>
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
