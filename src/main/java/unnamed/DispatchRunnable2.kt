/*
 * Packs several unrelated posted actions into one Runnable: the opcode picks the action, and
 * target is cast to the type that action needs.
 */
package unnamed

import androidx.camera.core.SurfaceRequest
import androidx.room.MultiInstanceInvalidationClient

import io.flutter.plugin.common.EventChannel

import java.nio.ByteBuffer

import org.webrtc.JavaI420Buffer

import xyz.be.driver.ui.takephoto.TakePhotosActivity

// Runs one of several posted actions, chosen by the opcode.
class DispatchRunnable2(private val target: Any, private val opcode: Int) : Runnable {
    override fun run() {
        // A target that does not match its opcode fails with ClassCastException when run, not when
        // constructed; any opcode outside 0 to 4 takes the photo-screen branch.
        when (opcode) {
            0 -> SurfaceRequest.e(target as SurfaceRequest)
            1 -> MultiInstanceInvalidationClient.a(target as MultiInstanceInvalidationClient)
            2 -> (target as EventChannel.EventSink).endOfStream()
            // Only sets a field on the target; no call is made.
            3 -> (target as com.google.android.exoplayer2.source.b).F = true
            4 -> JavaI420Buffer.a(target as ByteBuffer)
            else -> (target as TakePhotosActivity).let { activity: TakePhotosActivity ->
                activity.binding.btnTakePhotos.isEnabled = true
                // Runs after the capture button is re-enabled, so the button is usable again
                // before the bypass.
                activity.takePhotosViewModel.forceByPass()
            }
        }
    }
}
