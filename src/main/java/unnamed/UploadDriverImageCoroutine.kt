/*
 * Uploads the first driver image for face recognition history and posts the outcome to the view
 * model as a one-shot event. On error, it also logs a trace.
 */
package unnamed

import java.io.File
import xyz.be.common.utils.Event
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.utils.Result

class UploadDriverImageCoroutine(
    val model: TakePhotosViewModel,
    private val files: List<File>,
) {
    suspend operator fun invoke() {
        // files must not be empty, because files[0] throws otherwise, and any later files are not
        // sent. Pro drivers send "1" and other drivers send "0".
        val result = model.autosRepository.faceRecognizeHistory(
            model.clientInfoFactory.create(),
            (if (model.userInfo.isProDriver) 1 else 0).toString(),
            model.userInfo.cityId.toString(),
            "0",
            "0",
            "",
            "",
            files[0].absolutePath,
        )
        // Any result that is neither Success nor Error posts no event.
        if (result is Result.Success) {
            model._faceRecognizeHistory.postValue(Event(true))
        } else if (result is Result.Error) {
            model._faceRecognizeHistory.postValue(Event(false))
            // The error trace carries the throwable's message, or an empty string when that
            // message is null.
            model.internalTracker.trackHomeFlow(
                action = "TakePhotosViewModel.uploadDriverImage()",
                message = result.throwable.message ?: "",
                level = TrackLevel.ERROR,
            )
        }
    }
}
