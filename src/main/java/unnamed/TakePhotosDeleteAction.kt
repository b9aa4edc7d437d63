/*
 * Deletes the activity's image folder through the view model, then finishes the activity by the
 * bypass-allowed or bypass-not-allowed path, depending on allowByPass.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.driver.ui.takephoto.TakePhotosV2ViewModel

class TakePhotosDeleteAction(private val activity: TakePhotosV2Activity, private val model: TakePhotosV2ViewModel) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        model.deleteImageFolder(activity)
        if (!activity.allowByPass) {
            activity.finishWithByPassNotAllowed()
        } else {
            activity.finishWithByPassAllowed()
        }
    }

}
