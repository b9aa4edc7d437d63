/*
 * Uploads ride photos through the view model inside a coroutine, showing a loading state before
 * the upload and hiding it once the result has been handled.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import xyz.be.common.utils.Event
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.takephoto.TakePhotosV2ViewModel
import xyz.be.utils.Result

class UploadRideImagesJob(
    val viewModel: TakePhotosV2ViewModel,
    val index: Int,
    val count: Int?,
    val files: List<File>,
    val tripId: Int?,
    val showError: Boolean?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoading(true)

        val result = viewModel.uploadImageUseCase(index, count, files, tripId)
        // Engagement status is synced after every upload attempt, success or failure, before the
        // result is examined.
        viewModel.tripStatusSynchronizer.syncEngagementStatus()
        when (result) {
            is Result.Error -> {
                // Handle error
                if (showError == null || !showError) {
                    viewModel.handleFailedUploadImage("delivery_pickup_failed_uploading")
                }
                // Every failure is tracked at ERROR level with the index as its first argument,
                // and an empty string when the throwable carries no message.
                viewModel.internalTracker.trackInTripFlow(
                    index.toString(),
                    action = "TakePhotosV2ViewModel.uploadImagesRide()",
                    error = result.throwable.message ?: "",
                    level = TrackLevel.ERROR
                )
            }
            is Result.Success -> {
                // Handle success
                viewModel.uploadImagesEvent.postValue(Event(result.data))
            }
        }

        viewModel.showLoading(false)
    }
}
