/*
 * Suspend block that uploads end-of-delivery photos for an engagement and then syncs the trip
 * status. Only after a successful upload does it pass the returned photo URL, together with the
 * campaign code and index, to the view model's campaign upload.
 */
package unnamed

import java.io.File

import kotlinx.coroutines.CoroutineScope

import xyz.be.driver.ui.endride.ConfirmEndDeliveryViewModel
import xyz.be.utils.Result

internal class PhotoUploadCoroutine(
    private val viewModel: ConfirmEndDeliveryViewModel,
    private val engagementId: String,
    private val photoType: String,
    private val photoFiles: List<File>,
    private val campaignCode: String,
    private val campaignIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.photoRepository.uploadPhoto(
            engagementId = engagementId,
            photoType = photoType,
            photoFiles = photoFiles
        )
        // This runs whether or not the upload succeeded, and always before the campaign step.
        viewModel.tripStatusSynchronizer.syncEngagementStatus()
        if (result is Result.Success) {
            viewModel.uploadCampaign(
                filePath = campaignCode,
                index = campaignIndex,
                urlPhoto = result.data,
            )
        }
    }
}
