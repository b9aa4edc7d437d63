/*
 * Kind 0 hands target to DelayMetCommandHandler.b, 1 runs a critical section under the
 * initializer's guard, 2 releases a preacquired DRM session reference, and any other value posts a
 * runnable to the activity's UI thread. target must have the type its kind casts to, or run throws
 * ClassCastException.
 */
package unnamed

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

/**
 * Runs one of several actions on [target], chosen by [kind].
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      0 -> DelayMetCommandHandler.b(target as DelayMetCommandHandler)
      1 -> {
        val initializer = target as WorkInitializer
        initializer.guard.runCriticalSection(ActionCriticalSection(initializer, 2))
      }
      2 -> {
        val reference = target as DefaultDrmSessionManager.PreacquiredSessionReference
        // The isReleased guard makes a second run a no-op; the flag is set last, after release and
        // removal from the manager's list.
        if (!reference.isReleased) {
          reference.session?.release(reference.eventDispatcher)
          reference.`this$0`.preacquiredSessionReferences.remove(reference)
          reference.isReleased = true
        }
      }
      else -> {
        val activity = target as TakePhotosV2Activity
        activity.runOnUiThread(ActionRunnable(activity, 7))
      }
    }
  }
}
