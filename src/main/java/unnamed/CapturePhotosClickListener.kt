/*
 * Handles taps on the capture button: after a two-second guard it shows loading, locks the button
 * and passes a new output file to the activity's capture step. A failed capture unlocks the button
 * and reports an error, and food trips also log the click.
 */
package unnamed

import android.view.View
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding
import xyz.be.driver.gatracker.captureClick
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.model.TripType

class CapturePhotosClickListener(
    private val activity: TakePhotosV2Activity,
    private val binding: ActivityTakePhotosMultipleBinding,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Taps within 2000 ms of startTimeMillis are ignored entirely.
        if ((System.currentTimeMillis() - activity.startTimeMillis) >= 2000) {
            activity.showLoading()
            binding.btnTakePhotos.isEnabled = false
            val photoFile = with(activity) {
                when {
                    campaignId.isNotBlank() -> viewModel.getOutputPublicFile(
                        context = activity,
                        engagementId = tripEngagementManager.engagementId,
                        campaignId = campaignId,
                    )

                    else -> viewModel.getOutputMediaFile(activity)
                }
            }
            // A capture counts as successful only when a file was obtained and onCapture returned
            // a non-null value.
            val isCaptured = photoFile?.let { activity.onCapture(it) } != null
            if (!isCaptured) {
                binding.btnTakePhotos.isEnabled = true
                activity.viewModel.handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
            }
            if (activity.tripType == TripType.FOOD && activity.engagementId != -1) {
                activity.appTracker.captureClick(activity.engagementId)
            }
        }
    }
}
