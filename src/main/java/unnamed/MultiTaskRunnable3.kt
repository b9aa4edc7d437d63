/*
 * Runnable that picks one of five tasks by taskIndex and casts id to the type that task needs. An
 * id of the wrong type throws ClassCastException when the task runs.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.RoomTrackingLiveData
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import org.webrtc.VideoFileRenderer
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity

class MultiTaskRunnable3(
    private val id: Any,
    private val taskIndex: Int,
) : Runnable {
    override fun run() {
        // Any index other than 0 to 3, including negative ones, falls to the last branch, which
        // hides the loading layout of the end-delivery activity.
        when (taskIndex) {
            0 -> ProfileInstallerInitializer.c(id as Context)
            1 -> RoomTrackingLiveData.a(id as RoomTrackingLiveData)
            2 -> {
                val watcher = (id as RequirementsWatcher.b).`this$0`
                if (watcher.g != null && (watcher.f and 3) != 0) {
                    watcher.a()
                }
            }
            3 -> VideoFileRenderer.a(id as VideoFileRenderer)
            else -> {
                val activity = id as ConfirmEndDeliveryV2Activity
                activity.uiBinding.layoutLoading.visibility = View.GONE
            }
        }
    }
}
