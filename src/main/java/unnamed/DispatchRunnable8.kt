/*
 * Runnable that defers one of four calls on data, chosen by kind: 0, 1, 2, or any other value.
 */
package unnamed

import androidx.camera.core.VideoCapture
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper
import org.webrtc.SurfaceTextureHelper
import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity

/**
 * Runs one of several unrelated actions on [data], chosen by [kind].
 */
class DispatchRunnable8(private val data: Any?, private val kind: Int) : Runnable {
    override fun run() {
        // A kind that does not match the type of data throws ClassCastException when run, not when
        // constructed.
        when (kind) {
            0 -> VideoCapture.g(data as VideoCapture)
            1 -> (data as HlsSampleStreamWrapper.Callback).onPrepared()
            2 -> SurfaceTextureHelper.b(data as SurfaceTextureHelper)
            else -> (data as RequestMultiServiceActivity).tripRequestManager.value.tryProcessNextRequest()
        }
    }
}
