/*
 * Uploads fail-delivery images for a ride and updates the view model from the result. Loading is
 * set to true before the upload and back to false after either outcome. An error runs the
 * failed-upload handling and logs an in-trip tracking entry, while success records the chosen
 * reason.
 */
package unnamed

import java.io.File
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.fail_delivery.FailDeliveryViewModel
import xyz.be.model.Reason
import xyz.be.utils.Result

class FailDeliveryUploadImagesCoroutine(
    private val viewModel: FailDeliveryViewModel,
    private val rideId: Int,
    private val optionalId: Int?,
    private val imageFiles: List<File>,
    private val optionalIndex: Int?,
    private val reason: Reason
) {
    suspend operator fun invoke() {
        viewModel.apply {
            // postValue is used so the flag can be set from whatever thread this coroutine runs
            // on.
            loading.postValue(true)
            when (val result =
                uploadImageUseCase(
                    rideId,
                    optionalId,
                    imageFiles,
                    optionalIndex
                )) {
                is Result.Error -> {
                    // The tracking entry carries the ride id and the throwable's message, or an
                    // empty string when there is none.
                    handleFailedUploadImage()
                    // the second parameter is left at its default value
                    internalTracker.trackInTripFlow(
                        rideId.toString(),
                        error = result.throwable.message.orEmpty(),
                        action = "FailDeliveryViewModel.uploadImagesRide()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> updateReasonState(reason)
            }
            // This runs after both result branches, so the loading state always ends on false once
            // the upload returns.
            loading.postValue(false)
        }
    }
}
