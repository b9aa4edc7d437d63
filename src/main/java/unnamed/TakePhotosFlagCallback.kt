/*
 * Wraps a callback so that the activity's isPermissionRequesting flag is set to true before the
 * wrapped callback runs.
 */
package unnamed

import xyz.be.driver.ui.takephoto.TakePhotosActivity

internal class TakePhotosFlagCallback(
        private val activity: TakePhotosActivity,
        private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        activity.isPermissionRequesting = true
        callback.invoke()
    }
}
