/*
 * Uploads sampling photos for a trip in three steps: it fetches an external token, uploads the
 * files with it, then submits the returned URLs as the trip's campaign result. Each step runs only
 * when the step before it returns Success. An Error is passed on unchanged, so the final when sees
 * the first failure. Success posts a one-shot true event to submitSampling; failure posts one to
 * samplingError and logs the error.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import java.io.File
import xyz.be.common.utils.Event
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.repository.PhotoRepository
import xyz.be.repository.SamplingRepository
import xyz.be.utils.Result

class UploadPhotosJob(
    appTracker: AppTracker,
    private val internalTracker: InternalTracker,
    private val photoRepository: PhotoRepository,
    private val samplingRepository: SamplingRepository,
    userConfig: UserConfig,
    private val samplingError: MutableLiveData<Event<Boolean>>,
    private val submitSampling: MutableLiveData<Event<Boolean>>,
    private val tripId: Int,
    private val source: String,
    private val photoFiles: List<File>
) {
    operator fun invoke() {
        // The token is fetched first; only its first element is used for the upload.
        val tokenResult = photoRepository.retrieveExternalToken()
        // A token Error is reused as is, so the upload and submit steps are skipped and its
        // throwable reaches the error branch.
        val urlsResult = when (tokenResult) {
            is Result.Success -> photoRepository.uploadPhoto(tokenResult.data.first, "be-ads", photoFiles)
            is Result.Error -> tokenResult
        }
        val submitResult = when (urlsResult) {
            is Result.Success -> samplingRepository.submitCampaignResult(tripId, source, urlsResult.data)
            is Result.Error -> urlsResult
        }
        // postValue is used, so LiveData accepts the results even when invoke runs off the main
        // thread.
        when (submitResult) {
            is Result.Success -> submitSampling.postValue(Event(true))
            is Result.Error -> {
                // On failure observers get a one-shot error event, and the trip id is logged as
                // text.
                samplingError.postValue(Event(true))
                // A throwable with a null message is logged with an empty error string.
                internalTracker.trackInTripFlow(
                    "$tripId",
                    action = "TakePhotosV2ViewModel.uploadPhotos()",
                    error = submitResult.throwable.message.orEmpty(),
                    level = TrackLevel.ERROR
                )
            }
        }
    }
}
