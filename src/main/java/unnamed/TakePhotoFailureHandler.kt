/*
 * Ignores the dialog it receives and ends the photo-taking screen through its failed-finish path.
 */
package unnamed

import android.app.Dialog

import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class TakePhotoFailureHandler(val activity: TakePhotosV2Activity) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        activity.finishWithFailed()
    }
}
