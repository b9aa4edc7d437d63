/*
 * Suspend lambda that uploads trip photos through the view model's use case while the loading
 * indicator is shown. On success it posts the result as a one-shot event; on error it reports and
 * tracks the failure.
 */
package unnamed

import java.io.File
import xyz.be.common.utils.Event
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.core.tracker.TrackLevel
import xyz.be.utils.Result

class UploadImagesRideCoroutine(
    private val viewModel: TakePhotosViewModel,
    private val engagementId: Int,
    private val sessionId: Int?,
    private val images: List<File>,
    private val tripType: Int?,
    private val cancelFlag: Boolean?
) : (suspend () -> Unit) {
    override suspend fun invoke() {
        viewModel.showLoading(true)
        when (val response =
            viewModel.uploadImageUseCase.invoke(engagementId, sessionId, images, tripType)) {
            is Result.Error -> {
                // A null or false cancel flag shows the failure message; a true flag suppresses
                // it, but the error is still tracked.
                if (cancelFlag == null || !cancelFlag) {
                    viewModel.handleFailedUploadImage("delivery_pickup_failed_uploading")
                }
                viewModel.internalTracker.trackInTripFlow(
                    tripId = engagementId.toString(),
                    action = "TakePhotosViewModel.uploadImagesRide()",
                    error = response.throwable.message ?: "",
                    level = TrackLevel.ERROR
                )
            }
            is Result.Success -> {
                viewModel._uploadImages.postValue(Event(response.data))
            }
        }

        // Runs after either branch and hides the loading indicator.
        viewModel.showLoading(false)
    }
}
