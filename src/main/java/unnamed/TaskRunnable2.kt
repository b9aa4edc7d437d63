/*
 * Runs one of four deferred tasks, chosen by kind, on a target cast to the type that task needs.
 * Kinds 0 to 2 hand the target to static helpers on the target's own class.
 */
package unnamed

import androidx.room.QueryInterceptorDatabase
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import org.webrtc.SurfaceTextureHelper
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

/** Runnable shared by several call sites; [kind] selects the task to run. */
class TaskRunnable2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val b = target as QueryInterceptorDatabase
                QueryInterceptorDatabase.f(b)
            }
            1 -> {
                val b = target as DelayMetCommandHandler
                DelayMetCommandHandler.a(b)
            }
            2 -> {
                val b = target as SurfaceTextureHelper
                SurfaceTextureHelper.d(b)
            }
            else -> {
                // Any other kind expects the photo activity. A null uiBinding throws before the
                // take-photos button is re-enabled and before the view model's bypass is forced.
                val activity = target as TakePhotosV2Activity
                val h = activity.uiBinding ?: throw UninitializedPropertyAccessException("uiBinding")
                h.btnTakePhotos.setEnabled(true)
                activity.takePhotoViewModel.forceByPass()
            }
        }
    }
}
