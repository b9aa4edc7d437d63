/*
 * Uploads delivery images for a ride step, posting loading on before the work and loading off
 * after it. The engagement status is synced after every upload attempt. Success posts a one-time
 * signal. Failure is always tracked and, depending on a flag, also handed to the view model's
 * failure handling.
 */
package unnamed

import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackDispatchFlow
import xyz.be.driver.ui.endride.ConfirmEndDeliveryViewModel
import xyz.be.utils.Once
import xyz.be.utils.Result
import java.io.File

class UploadImagesCoroutine(
    private val viewModel: ConfirmEndDeliveryViewModel,
    private val rideId: Int,
    private val sequenceNumber: Int?,
    private val imageFiles: List<File>,
    private val stepId: Int?,
    private val notifyOnFailure: Boolean?
) {
    suspend operator fun invoke() {
        viewModel.loadingLiveData.postValue(true)
        val result = viewModel.uploadImageUseCase(rideId, sequenceNumber, imageFiles, stepId)
        // The status sync runs before the result is examined, so it happens for success and
        // failure alike.
        viewModel.tripStatusSynchronizer.syncEngagementStatus()
        when (result) {
            is Result.Error -> {
                // The failure is only handled here when the flag is null or false
                if (notifyOnFailure != true) {
                    // For example, a flag of true skips this handler, while null or false runs it;
                    // the tracking below happens either way.
                    viewModel.handleFailedUploadImage("delivery_pickup_failed_uploading")
                }
                viewModel.internalTracker.trackDispatchFlow(
                    rideId.toString(),
                    error = result.throwable.message ?: "",
                    action = "ConfirmEndDeliveryViewModel.uploadImagesRide()",
                    level = TrackLevel.ERROR
                )
            }

            is Result.Success<*> -> {
                // Once wraps the signal so observers react to this success only a single time.
                viewModel.uploadImagesSuccessLiveData.postValue(Once(Unit))
            }
        }

        // Loading is cleared only after either branch has posted its outcome.
        viewModel.loadingLiveData.postValue(false)
    }
}
