/*
 * Exits the photo-taking screen from a dialog: deletes the image folder, then either reports the
 * result through the activity or returns RESULT_OK with a bypass flag and finishes. The dialog
 * itself is not dismissed here.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.driver.ui.takephoto.TakePhotosViewModel

class TakePhotoExitAction(
    private val vm: TakePhotosViewModel,
    private val activity: TakePhotosActivity,
    private val bypassEngagement: Boolean
) : ((Dialog) -> Unit) {
    override fun invoke(dialog: Dialog) {
        vm.deleteImageFolder(activity)
        // A null intent leaves only the folder deletion done.
        activity.intent?.let { intent ->
            val engagementId = intent.getIntExtra("engagement_id", 0)
            // An engagement id of 42 without bypass takes the onResult path; a missing extra
            // defaults to 0 and returns the bypass flag instead.
            if (engagementId != 0 && !bypassEngagement) {
                activity.onResult(true, null)
            } else {
                val returnIntent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("responses_by_pas", true)
                returnIntent.putExtras(bundle)
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
        }
    }
}
