package unnamed

import java.io.File
import xyz.be.common.utils.Event
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.takephoto.TakePhotosV2ViewModel
import xyz.be.utils.Result

class UploadPhotosJob(
    private val viewModel: TakePhotosV2ViewModel,
    private val tripId: Int,
    private val source: String,
    private val photoFiles: List<File>
) {
    fun execute() {
        // The token is fetched first, and the status sync then runs whether or not the token call
        // succeeded.
        val tokenResult = viewModel.photoRepository.retrieveExternalToken()
        viewModel.tripStatusSynchronizer.syncEngagementStatus()
        when (tokenResult) {
            is Result.Success -> {
                // Only the first element of the token pair is used.
                viewModel.uploadPhoto(
                    tokenResult.data.first,
                    tripId,
                    source,
                    photoFiles,
                    "be-ads"
                )
            }
            is Result.Error -> {
                // On failure no upload happens. Observers get a one-shot error event, and the trip
                // id is logged as text.
                viewModel.samplingError.postValue(Event(true))
                trackInTripFlow(
                    viewModel.internalTracker,
                    "$tripId",
                    tag = "TakePhotosV2ViewModel.retrieveExternalToken()",
                    message = tokenResult.throwable.message.orEmpty(),
                    trackLevel = TrackLevel.ERROR
                )
            }
        }
    }
}
