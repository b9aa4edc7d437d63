/*
 * Click handler for the multi-photo capture button that shows a loading dialog, disables the
 * button, picks an output file and starts capture, re-enabling the button and reporting failure if
 * capture could not start.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding
import xyz.be.driver.gatracker.captureClick
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.model.TripType

class TakePhotosClickListener(
    private val activity: TakePhotosActivity,
    private val binding: ActivityTakePhotosMultipleBinding
) : ((View) -> Unit) {
    override fun invoke(view: View) {
        val now = System.currentTimeMillis()
        // Clicks within 2000 ms of the last resume are ignored; resumed at 10000 and clicked at
        // 11500 gives 1500, so it returns early.
        if (now - activity.lastResumeTime < 2000) {
            return
        }
        activity.loadingDialog = LoadingDialog.getInstanceAndShow(activity, true)
        binding.btnTakePhotos.isEnabled = false
        // A non-blank campaign id selects the public file keyed by engagement and campaign;
        // otherwise a media file is used.
        val outputMediaFile = if (activity.campaignId.isNotBlank()) {
            activity.takePhotosViewModel.getOutputPublicFile(
                activity,
                activity.tripEngagementManager.engagementId,
                activity.campaignId
            )
        } else {
            activity.takePhotosViewModel.getOutputMediaFile(activity)
        }
        // The failure path runs when no file was produced or onCapture returned null.
        if (outputMediaFile?.let { activity.onCapture(it) } == null) {
            binding.btnTakePhotos.isEnabled = true
            activity.takePhotosViewModel.handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
        }
        // Capture clicks are tracked only for food trips with a known engagement id, that is, not
        // -1.
        if (activity.tripType == TripType.FOOD && activity.engagementId != -1) {
            activity.appTracker.captureClick(activity.engagementId)
        }
    }
}
