/*
 * Runs an action picked by type against target, with argument as its single input. Types 0 and 1
 * forward to WebRTC and ExoPlayer helpers. Every other type handles a photo Uri in
 * TakePhotosActivity.
 */
package unnamed

import android.net.Uri
import com.cloudwebrtc.webrtc.utils.AnyThreadSink
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.Util
import java.io.File
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.ui.takephoto.TakePhotosActivity

class PhotoActionRunnable(val type: Int, val target: Any, val argument: Any) : Runnable{

    override fun run() {
        when (type) {
            0 -> AnyThreadSink.a(target as AnyThreadSink, argument)
            1 -> {
                val events = target as AudioRendererEventListener.EventDispatcher
                val mimeType = argument as String
                Util.castNonNull(events.b).onAudioDecoderReleased(mimeType)
            }
            else -> {
                val activity = target as TakePhotosActivity
                val uri = argument as Uri
                // The dialog reference is stored back on the activity, and the take-photos button
                // is re-enabled before the photo is handed on.
                activity.loadingDialog = LoadingDialog.getInstanceAndShow(activity, false)
                activity.binding.btnTakePhotos.isEnabled = true
                // When the Uri has no path, forceByPass is called instead of adding a photo.
                uri.path?.let { activity.takePhotosViewModel.addPhoto(PhotoItem(File(it))) }
                    ?: activity.takePhotosViewModel.forceByPass()
            }
        }
    }
}
