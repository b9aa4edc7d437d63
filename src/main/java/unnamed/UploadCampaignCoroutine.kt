/*
 * Submits a sampling campaign's photos through the view model's repository, then syncs trip
 * engagement status and posts the outcome to the view model's events.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.takephoto.TakePhotosV2ViewModel
import xyz.be.utils.Result

internal class UploadCampaignCoroutine(
        private val viewModel: TakePhotosV2ViewModel,
        private val campaignId: Int,
        private val campaignCode: String,
        private val photos: List<String>
) {

    suspend operator fun invoke() {
        val result = viewModel.samplingRepository.submitCampaignResult(campaignId, campaignCode, photos)
        // The sync runs after every submission, whether it succeeded or failed.
        viewModel.tripStatusSynchronizer.syncEngagementStatus()

        // A result that is neither Success nor Error posts nothing.
        if (result is Result.Success) {
            viewModel.submitSamplingEvent.postValue(Event(true))
        } else if (result is Result.Error) {
            viewModel.samplingErrorEvent.postValue(Event(true))
            // Failures are also tracked at ERROR level with the campaign id and the throwable's
            // message, which is empty if it has none.
            viewModel.internalTracker.trackInTripFlow(
                    campaignId.toString(),
                    action  = "TakePhotosV2ViewModel.uploadCampaign()",
                    error = result.throwable.message.orEmpty(),
                    level   = TrackLevel.ERROR
            )
        }
    }
}
