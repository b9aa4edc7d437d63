/*
 * Marks a permission request as pending on the photo screen before running the confirmation
 * callback.
 */
package unnamed

import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class TakePhotoConfirmAction(
    private val activity: TakePhotosV2Activity,
    private val onConfirmed: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        activity.pendingPermissionRequest = true
        onConfirmed()
    }
}
