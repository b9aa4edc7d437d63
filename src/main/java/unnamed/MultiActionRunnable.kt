/*
 * Runnable that performs one of seven fixed actions on a single untyped target, chosen by an
 * integer code set at construction.
 */
package unnamed

import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.InvalidationTracker
import com.google.android.exoplayer2.source.b
import com.google.android.exoplayer2.util.Assertions
import java.nio.ByteBuffer
import org.webrtc.VideoFrame
import org.webrtc.YuvConverter
import xyz.be.common.extension.beVisibleIf
import xyz.be.driver.ui.takephoto.TakePhotosActivity

// Runs one of several actions on the target, selected by code.
class MultiActionRunnable(private val t: Any, private val code: Int) : Runnable {
    override fun run() {
        // Codes 0 to 5 each expect a specific target type and any other code expects a
        // TakePhotosActivity; a mismatch throws ClassCastException when the runnable runs.
        when (code) {
            0 -> {
                TextInputServiceAndroid.a(t as TextInputServiceAndroid)
            }
            1 -> {
                ContentLoadingProgressBar.c(t as ContentLoadingProgressBar)
            }
            2 -> {
                (t as InvalidationTracker).onAutoCloseCallback()
            }
            3 -> {
                val period = t as b
                if (!period.L) {
                    // If the checked value is null, checkNotNull throws instead of making this
                    // call.
                    Assertions.checkNotNull(period.q).onContinueLoadingRequested(period)
                }
            }
            4 -> {
                (t as VideoFrame.I420Buffer).release()
            }

            5 -> {
                YuvConverter.a(t as ByteBuffer)
            }

            else -> {
                val activity = t as TakePhotosActivity
                // The flag is true only when both a back and a front camera exist and
                // minPhotoRequired is false; a device with only a back camera passes false.
                activity.binding.btnSwitchCamera.beVisibleIf(activity.hasBackCamera() && activity.hasFrontCamera() && !activity.minPhotoRequired)
            }
        }
    }
}
