/*
 * Suspending task that fetches an external token, syncs the engagement status, and uploads the
 * given photo files only if the token fetch succeeded.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import xyz.be.driver.ui.endride.ConfirmEndDeliveryViewModel
import xyz.be.utils.Result

class PhotoUploadTask(
    val viewModel: ConfirmEndDeliveryViewModel,
    val index: Int,
    val tag: String,
    val files: List<File>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 1. Retrieve token
        val tokenResult = viewModel.photoRepository.retrieveExternalToken()

        // 2. Sync engagement status
        viewModel.tripStatusSynchronizer.syncEngagementStatus()

        // 3. Upload if token successful
        if (tokenResult is Result.Success) {
            // The sync runs whatever the token result, and a failed fetch just skips the upload.
            // Only the first value of the token data is sent.
            viewModel.uploadPhoto(
                tokenResult.data.first,
                index,
                tag,
                files,
                "example-ads"
            )
        }
    }
}
