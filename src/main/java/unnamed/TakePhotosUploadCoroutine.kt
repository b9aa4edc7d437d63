/*
 * Uploads a trip's photos and, on success, passes the returned photo data to the view model's
 * campaign upload. The two uploads run in order, so no campaign upload happens when the photo
 * upload fails.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.utils.Result
import java.io.File

class TakePhotosUploadCoroutine(
    private val viewModel: TakePhotosViewModel,
    private val tripCode: String,
    private val photoCategory: String,
    private val photoFiles: List<File>,
    private val campaignName: String,
    private val requestId: Int,
) {
    suspend operator fun invoke() {
        // 1. upload the photos
        when (val result = viewModel.photoRepository.uploadPhoto(tripCode, photoCategory, photoFiles)) {
            is Result.Success -> {
                // 2. upload the campaign with the returned photo data
                viewModel.uploadCampaign(campaignName, requestId, result.data)
            }

            is Result.Error -> {
                // The failure is posted as a one-shot event, so observers can consume it only
                // once.
                viewModel._samplingError.postValue(Event(true))
                // The request id is logged as text, and a null error message is logged as an empty
                // string.
                viewModel.internalTracker.trackInTripFlow(
                    requestId.toString(), action = "TakePhotosViewModel.uploadPhoto()", error = result.throwable.message
                        ?: "", level = TrackLevel.ERROR
                )
            }
        }
    }
}
