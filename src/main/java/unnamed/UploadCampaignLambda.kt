/*
 * Submits a campaign's note and photo paths through the sampling repository and reports the
 * outcome through the view model's event LiveData.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.utils.Result

class UploadCampaignLambda(
    private val viewModel: TakePhotosViewModel,
    private val campaignId: Int,
    private val campaignNote: String,
    private val photoPaths: MutableList<String>
) {

    suspend operator fun invoke() {
        when (val result =
            viewModel.samplingRepository.submitCampaignResult(campaignId, campaignNote, photoPaths)) {
            is Result.Success -> viewModel._submitSampling.postValue(Event(true))
            is Result.Error -> {
                // On failure the error event is posted, then the error is logged with the campaign
                // id as trip id and an empty message when the throwable has none.
                viewModel._samplingError.postValue(Event(true))
                viewModel.internalTracker.trackInTripFlow(
                    tripId = campaignId.toString(),
                    action = "TakePhotosViewModel.uploadCampaign()",
                    error = result.throwable.message ?: "",
                    level = TrackLevel.ERROR
                )
            }
        }
    }
}
