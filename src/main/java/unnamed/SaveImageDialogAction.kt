/*
 * Dialog callback that saves the activity's image to the gallery; the dialog argument itself is
 * ignored.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.ui.takephoto.TakePhotosActivity

class SaveImageDialogAction(private val activity: TakePhotosActivity) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        activity.saveImageToGallery()
    }
}
