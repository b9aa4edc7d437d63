/*
 * Fetches an external token from the photo repository. On success, it uploads the given files
 * through the view model, tagged with the index, the source and a fixed label. On failure, it
 * posts a sampling error event and logs an error-level trace.
 */
package unnamed

import java.io.File
import xyz.be.common.utils.Event
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.utils.Result

internal class UploadPhotosTask(private val viewModel : TakePhotosViewModel, private val index : Int, private val source : String, private val files: List<File>) {
    suspend fun upload() {
        val result =
            viewModel.photoRepository.retrieveExternalToken()
        when(result){
            is Result.Success ->{
                // Only data.first from the result is passed on.
                viewModel.uploadPhoto(result.data.first,index, source, files,"be-ads")
            }

            is Result.Error -> {
                viewModel._samplingError.postValue(Event(true))
                viewModel.internalTracker
                    .trackInTripFlow(index.toString(), action = "TakePhotosViewModel.retrieveExternalToken()", error = result.throwable.message ?: "", level = TrackLevel.ERROR)
            }
        }
    }
}
