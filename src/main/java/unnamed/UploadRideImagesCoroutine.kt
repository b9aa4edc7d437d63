/*
 * Uploads ride images for a cancellation and updates the cancel ride view model with the outcome.
 * Loading is posted as true before the upload and as false after it.
 */
package unnamed

import java.io.File
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.cancel.CancelRideViewModel
import xyz.be.model.Reason
import xyz.be.utils.Result

class UploadRideImagesCoroutine(
    val viewModel: CancelRideViewModel,
    val rideId: Int,
    val requestType: Int?,
    val images: List<File>,
    val maxByteSizeOfImage: Int?,
    val reason: Reason
) {
    suspend fun run() {
        viewModel.loading.postValue(true)
        val result = viewModel.uploadImageUseCase.invoke(
            rideId,
            requestType,
            images,
            maxByteSizeOfImage
        )

        // An error is reported to the view model and tracked with the throwable's message, or an
        // empty string when there is none. A success stores the chosen reason. Any other result
        // changes nothing except loading.
        when (result) {
            is Result.Error -> {
                viewModel.handleFailedUploadImage()
                viewModel.internalTracker.trackInTripFlow(
                    tripId = rideId.toString(),
                    error = result.throwable.message.orEmpty(),
                    action = "CancelRideViewModel.uploadImagesRide()",
                    level = TrackLevel.ERROR
                )
            }
            is Result.Success -> {
                viewModel.updateReasonState(reason)
            }
            else -> Unit
        }

        viewModel.loading.postValue(false)
    }
}
